/*
 * Shows the conversation with one user and sends new messages to them. initData injects a
 * DetailPresenter, reads the nickName and fromUserId extras and asks for that user's letters.
 * showData passes the response to showMessages, which replaces the messages list shown by the
 * adapter. The send button stores the text in content before calling sendLetter, and on success
 * showDetail appends a local entry built from that field.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.MsgDetailAdapter;
import com.evvatra.yjqc.jc.a.msgdetail.MsgDetailComponentImpl;
import com.evvatra.yjqc.jc.a.msgdetail.MsgDetailModule;
import com.evvatra.yjqc.jc.mvp.detail.DetailPresenter;
import com.evvatra.yjqc.jc.mvp.detail.DetailView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDetailActivity extends BaseCommonActivity
        implements View.OnClickListener, DetailView {
    private LinearLayout rootLayout;
    private EditText inputEdit;
    private RecyclerView recyclerView;
    private MsgDetailAdapter adapter;
    private List<Map<String, Object>> messages;
    /**
     * Read from the "fromUserId" extra, defaulting to 0 when absent; it is used both for loading
     * and sending and as the adapter's current user id.
     */
    private Long fromUserId;
    /**
     * Written by onClick when sending and read by showDetail, so it always holds the most recently
     * sent text.
     */
    private String content;

    @Override
    public void showData(Object data) {
        showMessages((Map<String, Object>) data);
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initWidget() {
        findView(R.id.btn_submit).setOnClickListener(this);
        inputEdit = (EditText) findView(R.id.et_content);
        findView(R.id.iv_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findView(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        messages = new ArrayList<>();
        adapter = new MsgDetailAdapter();
        adapter.setData(messages);
        recyclerView.setAdapter(adapter);
        rootLayout = (LinearLayout) findView(R.id.root);

    }

    @Override
    protected void initData() {
        MsgDetailComponentImpl.builder()
                .module(new MsgDetailModule(this))
                .appDependencies(App.getMainComponent())
                .build()
                .inject(this);
        String nickName = getIntent().getStringExtra("nickName");
        ((TextView) findView(R.id.tv_title)).setText(nickName);
        fromUserId = getIntent().getLongExtra("fromUserId", 0);
        // The adapter receives fromUserId as its current user id.
        adapter.setCurrentUserId(fromUserId);
        ((DetailPresenter) presenter).loadLetterInfo(fromUserId);
    }

    @Override
    public void showLoading() {

    }

    public void showMessages(Map<String, Object> response) {
        // The cast requires the code to be a Double; 200 replaces the messages, and 401 shows the
        // message and opens login.
        double code = (double) response.get("code");
        String msg = "" + response.get("msg");
        if (code == 200) {
            List<Map<String, Object>> resultArray = (List<Map<String, Object>>) response.get("data");
            messages.clear();
            if (resultArray != null && resultArray.size() > 0) {
                messages.addAll(resultArray);
                // Reverses the server's order for display; for example, data [a, b, c] is shown
                // top to bottom as c, b, a.
                Collections.reverse(messages);
            }
            adapter.notifyDataSetChanged();
            // Scrolls to the last message only when there are more than two.
            if (messages.size() > 2) {
                recyclerView.scrollToPosition(messages.size() - 1);
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(MsgDetailActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                content = inputEdit.getText().toString();
                // Text that is empty or only whitespace is rejected, but the text is sent
                // untrimmed.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showLongToast("请先输入发送内容");
                    return;
                }
                // The input is cleared before the request, and the text stays in content for
                // showDetail.
                inputEdit.setText("");
                ((DetailPresenter) presenter).sendLetter(fromUserId, content);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void showDetail(Map response) {
        double code = (double) response.get("code");
        String msg = "" + response.get("msg");
        if (code == 200) {
            ToastUtils.showShortToast("发送成功");

            // Show the sent message locally; "-1" marks it as sent by the current user
            Map<String, Object> newMessage = new HashMap<>();
            newMessage.put("user_id_send", "-1");
            newMessage.put("letter_content", content);
            // The timestamp is the device's current time, not one returned by the server.
            newMessage.put("gmt_create", DateUtils.getCurrentDateTime());
            messages.add(newMessage);
            adapter.notifyDataSetChanged();
            if (messages.size() > 2) {
                recyclerView.scrollToPosition(messages.size() - 1);
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(MsgDetailActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }
}
