/*
 * Shows the complaint reasons the presenter loads, lets the user tick one, and submits it with the
 * post id from the intent's "dynamicId" extra. initData asks the presenter for the reasons, and
 * showResult replaces the shared reasons list and clears the tick. A row click stores its position
 * in selected and redraws the list; submit sets submitting and sends the ticked row's "value".
 * onActionDone arrives on both a finished submit and a failed load, so the submitting flag tells
 * them apart: when set it toasts and closes, otherwise it shows the network error.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.ui.home.contract.CommentListContract;
import com.evvatra.yjqc.ui.home.presenter.CollectPresenter;
import com.evvatra.yjqc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投诉帖子：列出投诉原因（toolDict complain），选中一条后提交。需要 extra "dynamicId"。
 */
public class ComplaintActivity extends MvpActivity<CommentListContract.CommentListPresenter> implements CommentListContract.CommentListView {

    private String dynamicId;
    private List<Map<String, Object>> reasons = new ArrayList<>();
    /**
     * Adapter position of the ticked reason; -1 means none, which the submit button checks before
     * it indexes reasons.
     */
    private int selected = -1;
    /**
     * Set only just before a submit, so onActionDone can tell a finished submit from a failed
     * reason load.
     */
    private boolean submitting = false;
    private BaseQuickAdapter<Map<String, Object>, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initView() {
        dynamicId = getIntent().getStringExtra("dynamicId");
        ((TextView) findViewById(R.id.tv_title)).setText("投诉");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the reasons list itself, so showResult only needs to change that list
        // and notify.
        adapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.item_complaint, reasons) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {
                // Concatenating with "" turns a missing label into the text "null" instead of
                // throwing.
                helper.setText(R.id.tv_label, item.get("label") + "");
                helper.getView(R.id.iv_check).setBackgroundResource(
                        helper.getAdapterPosition() == selected ? R.drawable.home_check_on : R.drawable.home_check_off);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selected = position;
                // A full refresh rebinds every row, so the old tick turns off and the new one
                // turns on.
                adapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(adapter);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected < 0) {
                    ToastUtils.show("请选择投诉原因");
                    return;
                }
                submitting = true;
                // Sends the "value" of the ticked reason, not its label; the label is only for
                // display.
                getPresenter().submitComplaint(dynamicId, reasons.get(selected).get("value") + "");
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().loadComplainReasons();
    }

    @NonNull
    @Override
    public CommentListContract.CommentListPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    public void showResult(Map<String, Object> result) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("data");
        reasons.clear();
        if (list != null) {
            reasons.addAll(list);
        }
        // The new list may differ, so an old position could point at another reason or past its
        // end.
        selected = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        ToastUtils.show("网络不可用");
    }

    /**
     * CollectPresenter calls this after a successful submit and when loading the reasons fails.
     */
    @Override
    public void onActionDone() {
        if (submitting) {
            submitting = false;
            ToastUtils.show("投诉已提交");
            finish();
        } else {
            showError();
        }
    }

    @Override
    public void showMessage() {
    }
}
