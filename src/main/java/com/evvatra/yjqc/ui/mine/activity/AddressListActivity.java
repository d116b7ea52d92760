/*
 * Shows the user's saved delivery addresses and lets them set one as default, delete one after
 * confirming, or open AddAddressActivity to add one. The injected presenter is cast to
 * RecordPresenter. Its replies come back as raw maps through showData, showDeleteResult and
 * showSetDefaultResult, each branching on the numeric "code" field: 200 is success and 401 opens
 * login. addressList is the one list shared with the adapter, so it is changed in place and the
 * adapter is notified.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.AddressListAdapter;
import com.evvatra.yjqc.jc.addresslist.AddressListModule;
import com.evvatra.yjqc.jc.addresslist.AddressListComponent;
import com.evvatra.yjqc.jc.mvp.record.RecordPresenter;
import com.evvatra.yjqc.jc.mvp.record.RecordView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseCommonActivity implements View.OnClickListener, RecordView {

    private EmptyRecyclerView recyclerView;
    private RelativeLayout emptyView;

    /**
     * This instance is given to the adapter in initWidget, so its contents are replaced rather
     * than the reference.
     */
    private List<Map<String, Object>> addressList;
    private AddressListAdapter adapter;

    @Override
    public void showData(Object result) {
        handleListResult((Map) result);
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
        return R.layout.activity_address_list;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("收货地址");

        recyclerView = (EmptyRecyclerView) findView(R.id.recycler);
        emptyView = (RelativeLayout) findView(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressList = new ArrayList<>();
        adapter = new AddressListAdapter();
        adapter.setData(addressList);
        recyclerView.setAdapter(adapter);
        // EmptyRecyclerView shows emptyView whenever the adapter has no rows.
        recyclerView.setEmptyView(emptyView);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.ll_add_address).setOnClickListener(this);

        adapter.setOnItemClickListener(new AddressListAdapter.OnAddressActionListener() {
            @Override
            public void onSelect(int position) {
                ((RecordPresenter) presenter).setDefaultAddress(Long.valueOf(addressList.get(position).get("id") + ""));
            }

            @Override
            public void onDelete(int position) {
                // The delete request is sent only after the user confirms, and the row position
                // goes with it so showDeleteResult can remove the same row.
                new AlertDialog.Builder(AddressListActivity.this)
                        .setMessage("确认删除改地址吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((RecordPresenter) presenter).deleteAddress(Long.valueOf(addressList.get(position).get("id") + ""), position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // Injection sets the presenter, so it has to come before the first loadAddressList call.
        AddressListComponent.builder().setModule(new AddressListModule(this))
                .setAppComponent(App.getMainComponent())
                .build()
                .inject(this);
        ((RecordPresenter) presenter).loadAddressList();
    }

    @Override
    public void showLoading() {

    }

    public void handleListResult(Map<String, Object> result) {
        double code = (double) result.get("code");
        String msg = "" + result.get("msg");
        if (code == 200) {
            // "data" must be a list of maps; it replaces the whole current list.
            List<Map<String, Object>> allRows = (List<Map<String, Object>>) result.get("data");
            addressList.clear();
            addressList.addAll(allRows);
            adapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_address:
                startActivityForResult(new Intent(this, AddAddressActivity.class), 0);
                break;
        }
    }

    @Override
    public void showDeleteResult(Map result, int position) {
        double code = (double) result.get("code");
        String msg = "" + result.get("msg");
        if (code == 200) {//删除
            ToastUtils.showShortToast("删除成功");
            // On success the row is removed locally by position instead of reloading from the
            // server.
            addressList.remove(position);
            adapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showSetDefaultResult(Map result) {
        // On success the whole list is fetched again, so the default flag shown comes from fresh
        // server data.
        double code = (double) result.get("code");
        String msg = "" + result.get("msg");
        //刷新
        if (code == 200) {
            ((RecordPresenter) presenter).loadAddressList();
        } else if (code == 401) {
            showEmpty();
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            showEmpty();
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in onClick, and
        // AddAddressActivity returns RESULT_OK only after a successful save, so the list reloads
        // only when an address was added.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ((RecordPresenter) presenter).loadAddressList();
        }
    }
}
