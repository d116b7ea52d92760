/*
 * Lists message conversations and opens MsgDetailActivity for the one tapped. Instead of going
 * through a presenter, it builds ApiService from the app component's Retrofit instance and calls
 * listLetters directly. Each onResume runs loadLetters, which makes the request on the io
 * scheduler and handles the response on the main thread. There handleResponse replaces letters,
 * the list the adapter renders, and a failed request shows an error whose retry runs loadLetters
 * again.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.MsgAdapter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter>
        implements View.OnClickListener {

    private EmptyRecyclerView recyclerView;
    private MsgAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<Map<String, Object>> letters;
    private TextView emptyView;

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
        return R.layout.activity_msg;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("消息");
        findView(R.id.iv_back).setOnClickListener(this);
        recyclerView = (EmptyRecyclerView) findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        letters = new ArrayList<>();
        adapter = new MsgAdapter();
        adapter.setData(letters);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Reads the sender's nick name and id from the tapped entry; the id is converted
                // to a Long so MsgDetailActivity can read it with getLongExtra.
                Map<String, Object> itemMap = letters.get(position);
                String nickName = "" + itemMap.get("nickName");
                String fromUserId = itemMap.get("sendUserId").toString();
                startActivity(new Intent(MsgActivity.this, MsgDetailActivity.class)
                    .putExtra("nickName", nickName)
                    .putExtra("fromUserId", Long.valueOf(fromUserId)));
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        emptyView = (TextView) findView(R.id.tv_empty);
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up conversations changed while MsgDetailActivity was
        // open.
        loadLetters();
    }

    /**
     * Creates a new ApiService on each call and updates letters only on the main thread, where
     * observeOn delivers results.
     */
    private void loadLetters() {
        ((ApiService) App.getMainComponent().retrofit().create(ApiService.class))
                .listLetters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((Map<String, Object>) o);
                    }

                    public void handleResponse(Map<String, Object> response) {
                        // The cast requires the code to be a Double; 200 replaces the list, and
                        // 401 shows the message and opens login.
                        double code = (double) response.get("code");
                        String msg = "" + response.get("msg");
                        if (code == 200) {
                            Map<String, Object> result = (Map<String, Object>) response.get("data");
                            // The list is cleared before the new one is checked, so a missing or
                            // empty letterList leaves no items and the empty view shows.
                            letters.clear();
                            List<Map<String, Object>> resultArray = (List<Map<String, Object>>) result.get("letterList");
                            if (resultArray != null && resultArray.size() > 0) {
                                letters.addAll(resultArray);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (code == 401) {
                            ToastUtils.showShortToast(msg);
                            startActivity(new Intent(MsgActivity.this, LoginActivity.class));
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry listener passed to showError calls loadLetters again,
                        // repeating the whole request.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadLetters();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
