/*
 * Shows the user's orders in a pull-to-refresh list and lets them open, cancel, reschedule or pay
 * for an order. Each resume starts a refresh, and its listener asks OrderPresenter for page 1.
 * showOrder then fills the orders list that the adapter renders, and pageIndex counts loaded pages
 * so load-more asks for the next one. On code 200, showOrderData refreshes the list, while
 * showOrderResult passes the returned data string to PayTask on a background thread. That result
 * comes back through payHandler on the main thread and triggers another refresh when it reports
 * success.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.pay.PayResult;
import com.evvatra.yjqc.jc.a.mineorder.MineOrderComponentImpl;
import com.evvatra.yjqc.jc.a.mineorder.MineOrderModule;
import com.evvatra.yjqc.jc.adapter.MineOrderAdapter;
import com.evvatra.yjqc.jc.order.OrderPresenter;
import com.evvatra.yjqc.jc.order.OrderView;
import com.evvatra.yjqc.model.OrderBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.OrderDetailActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineOrderActivity extends BaseCommonActivity
        implements View.OnClickListener, OrderView {

    /**
     * Drives both pull-to-refresh and pull-up load-more; its target view is switched between the
     * empty view and the list depending on whether orders is empty.
     */
    private RefreshLayout refresher;
    private EmptyRecyclerView recyclerView;
    /**
     * The same list instance is given to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen, and adapter positions index straight into it.
     */
    private List<OrderBean.Data.Records> orders;
    private MineOrderAdapter adapter;
    private RelativeLayout emptyView;
    /**
     * Number of non-empty pages loaded so far; 0 means the next showOrder response replaces the
     * list instead of appending to it.
     */
    private int pageIndex;

    /**
     * Handler for payment callback
     */
    private Handler payHandler = new Handler() {

        // The handler is created with the no-arg constructor while the activity is built, so it
        // runs on the main thread's Looper and may safely touch refresher and show toasts.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 is the only message PayRunnable sends; its obj holds the result map
                // returned by payV2.
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> mapResult = (Map<String, String>) msg.obj;

                    PayResult payResult = new PayResult(mapResult);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        // Reloads page 1 so the paid order shows its new state.
                        refresher.startRefresh();
                    } else {
                        LogUtils.log("jc", "支付失败"+payResult.getResultStatus()+ payResult.getResult());
                        ToastUtils.showShortToast("支付失败" + payResult.getResultStatus()+ payResult.getResult());
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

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
        return R.layout.activity_mine_order;
    }

    /**
     * Wires the list, its adapter callbacks, the back button and the refresh layout; every
     * callback reads orders by the position the adapter reports.
     */
    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("我的订单");
        recyclerView = (EmptyRecyclerView) findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orders = new ArrayList<>();
        adapter = new MineOrderAdapter();
        adapter.setData(orders);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The cast requires Records to be Serializable; the whole record is handed to
                // OrderDetailActivity under the "data" key.
                startActivity(new Intent(MineOrderActivity.this, OrderDetailActivity.class)
                         .putExtra("data", (Serializable) orders.get(position) ));
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        adapter.setOrderActionListener(new MineOrderAdapter.OrderActionListener() {
            @Override
            public void onCancel(final int position) {
                // Cancelling needs confirmation: only the positive button calls the presenter, and
                // the negative button just dismisses the dialog.
                new AlertDialog.Builder(MineOrderActivity.this)
                        .setMessage("确认取消吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((OrderPresenter) presenter).cancelOrder(orders.get(position).getOrderId());
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create()
                        .show();
            }

            @Override
            public void onOrderAhead(int position) {
                // Passes the order id and its appointment time to TakeOrderActivity under the keys
                // "roomOrderId" and "time".
                startActivity(new Intent(MineOrderActivity.this, TakeOrderActivity.class)
                        .putExtra("roomOrderId", orders.get(position).getOrderId())
                    .putExtra("time", orders.get(position).getGmtAppointment()));
            }

            @Override
            public void onPay(int position) {
                ((OrderPresenter) presenter).payOrder(Long.valueOf(orders.get(position).getOrderId()));
            }
        });
        findView(R.id.iv_back).setOnClickListener(this);
        refresher = (RefreshLayout) findView(R.id.refresher);
        refresher.setOnRefreshListener(new RefreshListener());
        // With auto load-more off, the next page is requested only by an explicit pull-up.
        refresher.setAutoLoadMore(false);
        emptyView = (RelativeLayout) findView(R.id.tv_empty);
        // The recycler view swaps in emptyView when the adapter has no items; the refresher starts
        // targeting emptyView because the list is empty until the first response.
        recyclerView.setEmptyView(emptyView);
        refresher.setTargetView(emptyView);

    }

    @Override
    protected void initData() {
        // Builds the component and injects the presenter field that every presenter call in this
        // class casts to OrderPresenter.
        MineOrderComponentImpl.builder()
                .module(new MineOrderModule(this))
                .appDependencies(App.getMainComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads orders after returning from the detail, reschedule or
        // login screens.
        refresher.startRefresh();
    }

    @Override
    public void showLoading() {
        // Ends both the refresh and load-more indicators.
        refresher.finishRefresh(true);
        refresher.finishLoadMore();

    }

    @Override
    public void showData(Object data) {
        renderMap((Map<String, Object>) data);
    }

    public void renderMap(Map<String, Object> map) {
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    @Override
    public void showOrderData(Map data) {
        // The cast requires the code to arrive as a Double, otherwise it throws
        // ClassCastException; 200 refreshes the list and 401 shows the message and opens login.
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            refresher.startRefresh();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(MineOrderActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showOrderResult(Map data) {
        double code = (double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200) {
            // The response's data field is turned into a string and used as the payment order info
            // passed to payV2.
            Runnable payRunnable = new PayRunnable("" + data.get("data"));
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(MineOrderActivity.this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resetting to 0 before fetching page 1 makes showOrder clear the list instead of
            // appending.
            pageIndex = 0;
            ((OrderPresenter) presenter).fetchOrder(pageIndex+1);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            ((OrderPresenter) presenter).fetchOrder(pageIndex+1);
        }

        @Override
        public void onFinishRefresh() {
            super.onFinishRefresh();
        }

        @Override
        public void onFinishLoadMore() {
            super.onFinishLoadMore();
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
        }

        @Override
        public void onLoadMoreCanceled() {
            super.onLoadMoreCanceled();
        }
    }

    @Override
    public void showOrder(OrderBean data) {
        double code = data.getCode();
        String msg = data.getMsg();
        if (code == 200) {
            List<OrderBean.Data.Records> resultArray = data.getData().getRecords();
            // Example: after a refresh pageIndex is 0, so the list is cleared, and if 10 records
            // arrive pageIndex becomes 1 and the next load-more requests page 2.
            if (pageIndex == 0) {
                orders.clear();
                if (resultArray != null && resultArray.size() > 0) {
                    pageIndex++;
                    orders.addAll(resultArray);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
                adapter.notifyDataSetChanged();
                // Points the refresher at whichever view is visible, the empty view when nothing
                // came back.
                refresher.setTargetView(orders.isEmpty() ? emptyView : recyclerView);
            } else {
                if (resultArray != null && resultArray.size() > 0) {
                    pageIndex++;
                    orders.addAll(resultArray);
                    adapter.notifyDataSetChanged();
                    refresher.setTargetView(recyclerView);
                } else {
                    // An empty later page leaves pageIndex unchanged, so the next pull-up asks for
                    // the same page again.
                    ToastUtils.showShortToast("暂无更多数据");
                }
            }

        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's timers when the screen is destroyed.
            adapter.cancelAllTimers();
        }
    }

    /**
     * The runnable to let alipay start
     */
    private class PayRunnable implements Runnable {
        private String info = "";
        public PayRunnable(String info) {
            this.info = info;
        }
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(MineOrderActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(info, true);
            // Hands the payV2 result to payHandler with what = 1, so the result is handled on the
            // main thread and not on this background thread.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        }
    }

}
