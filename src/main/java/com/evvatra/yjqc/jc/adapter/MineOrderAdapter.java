/*
 * Renders a user's orders as list rows and runs a payment countdown per row. onBindItemViewHolder
 * fills goods, price, status text and the bottom action area according to the order type (1, 2 or
 * other) and the status string. It routes button taps to the OrderActionListener given to
 * setOrderActionListener. Each pending-payment row with time left gets a CountDownHelper that
 * rewrites its remaining-time label every second. These timers are also stored in a SparseArray so
 * that cancelAllTimers can stop them together.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.model.OrderBean;
import com.evvatra.yjqc.model.OrderStatusEnum;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description: 个人中心-我的订单
 */
public class MineOrderAdapter extends BaseRecyclerAdapter<OrderBean.Data.Records> {

    private Context context;
    /**
     * Null until setOrderActionListener is called; every click handler checks it, so taps before
     * then do nothing.
     */
    private OrderActionListener listener;
    /**
     * Keyed by the hashCode of a row's payment-time label, so rebinding the same recycled holder
     * overwrites its previous entry rather than adding one. Created lazily in
     * onCreateItemViewHolder.
     */
    private SparseArray<CountDownHelper> timers;

    /**
     * Each callback receives the adapter position captured when the row was bound.
     */
    public interface OrderActionListener {
        void onCancel(int position);

        void onOrderAhead(int position);

        void onPay(int position);
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The map is created once and shared by all holders, so cancelAllTimers reaches every
        // stored countdown.
        if (timers == null) {
            timers = new SparseArray<>();
        }
        return new MineOrderHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_mine_order, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, OrderBean.Data.Records itemData) {
        if (holder instanceof MineOrderHolder) {
            MineOrderHolder orderHolder = (MineOrderHolder) holder;
            // A missing store name falls back to a fixed default label.
            orderHolder.tvShopName.setText(itemData.getStoreName() == null ?
                    "初见倾城" : itemData.getStoreName());
            int orderType = itemData.getType();
            String orderState = itemData.getStatus();

            // Recycled holders keep their timer, so the previous countdown is cancelled first;
            // otherwise an old order's ticks would keep overwriting this row's label.
            if (orderHolder.timer != null) {
                orderHolder.timer.cancel();
            }

            List<OrderBean.Data.Records.GoodsList> goodsList = itemData.getGoodsList();
            String amount = itemData.getTotalPrice();
            String gmtAppointment = itemData.getGmtAppointment();
            // Only the first goods entry is shown. With a null or empty list, the image, name,
            // price and count keep whatever the recycled row last displayed.
            if (goodsList != null && goodsList.size() > 0) {
                OrderBean.Data.Records.GoodsList goods = goodsList.get(0);
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),
                        orderHolder.ivGood, goods.getCoverUrl(),
                        GlideOptions.builder()
                                .placeholder(orderType == 1 ?
                                        R.drawable.place_good : R.drawable.place)
                                .build());
                orderHolder.tvGoodName.setText(goods.getName());
                orderHolder.tvGoodPrice.setVisibility(View.VISIBLE);
                // Type 1 shows the item's own price with two decimals plus its quantity; for
                // example, a price of 12.5 renders as ¥12.50.
                if (orderType == 1) {
                    orderHolder.tvEatType.setText("堂食");
                    orderHolder.tvGoodPrice.setText("¥" + String.format("%.2f", Double.valueOf(goods.getPrice())));
                    orderHolder.tvGoodNum.setText("x" + goods.getNumber());
                } else if (orderType == 2) {//预定
                    orderHolder.tvGoodPrice.setText("¥" + amount);
                    orderHolder.tvGoodNum.setText("x" + 1);
                    // The field value is parsed as an integer. 0, 1 and 2 select the morning,
                    // afternoon and midnight session labels, and any other number leaves the
                    // session text empty.
                    int orderFiled = Integer.valueOf(goods.getField());
                    String filed = "";
                    if (orderFiled == 0) {
                        filed = "上午场";
                    } else if (orderFiled == 1) {
                        filed = "下午场";
                    } else if (orderFiled == 2) {
                        filed = "午夜场";
                    }
                    orderHolder.tvEatType.setText("已预约" + gmtAppointment + " " + filed);
                } else {
                    // Any other order type hides the per-item price and shows the order total in
                    // the type line, with a fixed quantity of 1.
                    orderHolder.tvGoodPrice.setVisibility(View.GONE);
                    orderHolder.tvEatType.setText("总价:¥" + amount);
                    orderHolder.tvGoodNum.setText("x" + 1);
                }
            }

            //预定订单有提前点单按钮
            if (orderType == 2) {
                // For reservations, the bottom area appears only in DONE or PAYMENT. DONE shows
                // just the order-ahead button, while PAYMENT shows cancel, pay and the countdown.
                // orderState must be non-null here because equals is called on it.
                orderHolder.llBottom.setVisibility(
                        orderState.equals("DONE") || orderState.equals("PAYMENT") ?
                                View.VISIBLE : View.GONE);
                orderHolder.btnGray.setText(orderState.equals("DONE") ?
                        "提前点单" : "取消订单");
                orderHolder.btnPay.setVisibility(orderState.equals("DONE") ?
                        View.GONE : View.VISIBLE);
                orderHolder.tvLeft.setVisibility(orderState.equals("DONE") ?
                        View.GONE : View.VISIBLE);
                orderHolder.tvPaytimeLeft.setVisibility(orderState.equals("DONE") ?
                        View.GONE : View.VISIBLE);
                if (orderState.equals("PAYMENT")) {
                    // The timer treats this value as milliseconds and ticks every 1000 ms; for
                    // example, 90000 starts a 90-second countdown.
                    long payLeftTime = itemData.getCountdown();
                    if (payLeftTime > 0) {
                        //支付倒计时
                        orderHolder.timer = new CountDownHelper(payLeftTime, 1000,
                                orderHolder.tvPaytimeLeft);
                        // The label is filled at once because the timer's first onTick arrives
                        // asynchronously after start.
                        orderHolder.tvPaytimeLeft.setText(DateUtils.formatDuration(payLeftTime));
                        orderHolder.timer.start();
                        timers.put(orderHolder.tvPaytimeLeft.hashCode(), orderHolder.timer);
                    } else {
                        // A non-positive countdown marks the order as timed out immediately; the
                        // pay checks below look for exactly this text.
                        orderHolder.tvPaytimeLeft.setText("支付超时");
                    }
                }
                //灰色按钮区
                orderHolder.btnGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The button's current text, not the order state, decides the action,
                            // so it follows whatever label the last bind assigned.
                            if (orderHolder.btnGray.getText().toString().equals("提前点单")) {
                                listener.onOrderAhead(position);
                            } else {
                                listener.onCancel(position);
                            }
                        }
                    }
                });
                //支付按钮
                if (orderHolder.tvPaytimeLeft.getText().toString().equals("支付超时")) {
                    // Hides pay when the label already reads timed out at bind time. A countdown
                    // that finishes later only changes the label, and the click check below then
                    // blocks payment.
                    orderHolder.btnPay.setVisibility(View.GONE);
                }
                orderHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment is refused once the label has switched to the timed-out text,
                        // including after onFinish fires while the row is visible.
                        if (listener != null &&
                                !orderHolder.tvPaytimeLeft.getText().toString().equals("支付超时")) {
                            listener.onPay(position);
                        }
                    }
                });
            } else {
                // Non-reservation orders show the bottom area only while awaiting payment, with
                // cancel, pay and the countdown all visible.
                orderHolder.llBottom.setVisibility(orderState.equals("PAYMENT") ? View.VISIBLE : View.GONE);
                orderHolder.btnGray.setText("取消订单");
                orderHolder.btnPay.setVisibility(View.VISIBLE);
                orderHolder.tvLeft.setVisibility(View.VISIBLE);
                orderHolder.tvPaytimeLeft.setVisibility(View.VISIBLE);
                orderHolder.btnGray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCancel(position);
                        }
                    }
                });
                //支付按钮
                if (orderState.equals("PAYMENT") && itemData.getCountdown() <= 0) {
                    orderHolder.btnPay.setVisibility(View.GONE);
                }
                orderHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null &&
                                !orderHolder.tvPaytimeLeft.getText().toString().equals("支付超时")) {
                            listener.onPay(position);
                        }
                    }
                });

                if (orderState.equals("PAYMENT")) {
                    long payLeftTime = itemData.getCountdown();
                    if (payLeftTime > 0) {
                        //支付倒计时
                        orderHolder.timer = new CountDownHelper(payLeftTime, 1000,
                                orderHolder.tvPaytimeLeft);
                        orderHolder.tvPaytimeLeft.setText(DateUtils.formatDuration(payLeftTime));
                        orderHolder.timer.start();
                        timers.put(orderHolder.tvPaytimeLeft.hashCode(), orderHolder.timer);
                    } else {
                        orderHolder.tvPaytimeLeft.setText("支付超时");
                    }
                }
            }


            // 显示订单状态
            for (int i = 0; i < OrderStatusEnum.values().length; i++) {
                if (orderState.equals(OrderStatusEnum.values()[i].toString())) {
                    orderHolder.tvState.setText(OrderStatusEnum.values()[i].getState());
                    if (orderState.equals("DONE") || orderState.equals("CANCEL")) {
                        orderHolder.tvState.setTextColor(Color.parseColor("#999999"));
                    }
                    break;
                }
            }
        }
    }

    public class MineOrderHolder extends BaseRecyclerAdapter<OrderBean.Data.Records>.Holder {
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_order_detail)
        LinearLayout llOrderDetail;
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_eat_type)
        TextView tvEatType;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.btn_gray)
        TextView btnGray;
        @BindView(R.id.btn_pay)
        TextView btnPay;
        @BindView(R.id.tv_paytime_left)
        TextView tvPaytimeLeft;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        /**
         * Countdown for the order this holder last bound. It is cancelled on each rebind and
         * replaced only when the new order is awaiting payment with time left.
         */
        public CountDownHelper timer;


        public MineOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes the remaining time into one label each second, and the timed-out text when it
     * finishes. The label is held weakly so that a running timer does not keep a detached row's
     * views reachable.
     */
    private class CountDownHelper extends CountDownTimer {
        private WeakReference<TextView> textRef;

        public CountDownHelper(long millisInFuture, long countDownInterval, TextView text) {
            super(millisInFuture, countDownInterval);
            this.textRef = new WeakReference<>(text);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the label has been collected, ticks are ignored.
            if (textRef.get() != null) {
                textRef.get().setText(DateUtils.formatDuration(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            if (textRef.get() != null) {
                textRef.get().setText("支付超时");
            }
        }
    }

    /**
     * Cancels every stored timer without removing entries, so it can be called more than once. It
     * does not stop rows that are bound later from starting new timers.
     */
    public void cancelAllTimers() {
        if (timers != null) {
            LogUtils.log("jc", "TimeCount size :  " + timers.size());
            for (int i = 0, length = timers.size(); i < length; i++) {
                CountDownHelper timerTemp = timers.get(timers.keyAt(i));
                if (timerTemp != null) {
                    timerTemp.cancel();
                }
            }
        }
    }

}
