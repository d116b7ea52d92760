/*
 * Shows the user's invite records in a list. initWidget fills the list with three empty
 * placeholder rows and gives that same list to the adapter. initData injects the presenter and
 * requests the records. showData refills the list in place on code 200 and refreshes the adapter,
 * opens login on 401, and otherwise shows the message.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.InviteRecordAdapter;
import com.evvatra.yjqc.jc.di.invite.DaggerInviteRecordComponent;
import com.evvatra.yjqc.jc.di.invite.InviteRecordModule;
import com.evvatra.yjqc.jc.b.history.HistoryPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordActivity extends BaseCommonActivity<Map<String, Object>, HistoryPresenter> implements View.OnClickListener {

    private EmptyRecyclerView recyclerView;
    private TextView emptyView;
    private List<Map<String, Object>> inviteRecords;
    private InviteRecordAdapter adapter;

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
        return R.layout.activity_invite_record;
    }

    @Override
    protected void initWidget() {
        ((TextView)findView(R.id.tv_title)).setText("邀请记录");
        emptyView = findView(R.id.tv_empty);
        recyclerView = findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        inviteRecords = new ArrayList<>();
        // Three empty maps give the list three rows before the response arrives; a code 200
        // response clears them.
        for(int i=0;i<3;i++){
            Map<String,Object> map = new HashMap<>();
            inviteRecords.add(map);
        }
        adapter = new InviteRecordAdapter();
        adapter.setData(inviteRecords);
        recyclerView.setAdapter(adapter);
        // emptyView is registered for the list to use when it has no rows.
        recyclerView.setEmptyView(emptyView);

        findView(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The component is built and injected first, because loadInviteRecords is called through
        // presenter right after.
        DaggerInviteRecordComponent.builder().inviteRecordModule(new InviteRecordModule(this))
                .mainComponent(App.getMainComponent())
                .build().inject(this);
        presenter.loadInviteRecords();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {
        // code is cast to double, so the map must hold it as a Double.
        double code = (double) data.get("code");
        String msg = data.get("msg") + "";
        if (code == 200) {
            List<Map<String,Object>> listData = (List<Map<String,Object>>)data.get("data");
            // The list is cleared and refilled instead of replaced because the adapter was given
            // this same object in initWidget; notifyDataSetChanged then redraws from it.
            inviteRecords.clear();
            inviteRecords.addAll(listData);
            adapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            // Login opens on top of this page, which stays open.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
