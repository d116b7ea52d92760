/*
 * Builds the room-booking order screen from Intent extras, lets the user offset the price with
 * gold and silver coins, submits the order through the injected OrderPresenter and, for paid
 * orders, runs Alipay. initData reads the booking extras and the serialized data map holding
 * wallet balances and the room price. The two text watchers keep goldDeduction and silverDeduction
 * within the balances and the price, then call refreshPrices to update the totals. Submitting
 * sends those totals to the presenter, and showOrderResult either opens the order list or stores
 * orderId and shows the pay-mode popup. Confirming Alipay calls payOrder, whose answer in
 * showOrderMap starts PayRunnable on a worker thread, and payHandler handles the payment result
 * back on the thread that created it.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.pay.PayResult;
import com.evvatra.yjqc.jc.adapter.SelectPayModeAdapter;
import com.evvatra.yjqc.jc.appointupload.AppointUploadOrderModule;
import com.evvatra.yjqc.jc.appointupload.DaggerAppointUploadOrderComponent;
import com.evvatra.yjqc.jc.b.order.OrderPresenter;
import com.evvatra.yjqc.jc.mvp.order.OrderView;
import com.evvatra.yjqc.model.ResultBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Implements OrderView so the presenter can deliver its responses through showData, showOrderMap
 * and showOrderResult.
 */
public class AppointUploadOrderActivity extends BaseCommonActivity implements View.OnClickListener, OrderView {
    private TextView nameText, fieldText, priceText, goldBalanceText, silverBalanceText, deductionGoldText, deductionSilverText, allPriceText, reducePriceText, payPriceText, confirmPayText, needToPayText;
    private LinearLayout mahjongLayout, calculateLayout;
    private RadioButton firstRadio, secondRadio;
    // 输入区域
    private EditText goldInput, silverInput, personInput;
    // 上午场、下午场、午夜场
    private String[] timeSlotNames = new String[]{"上午场", "下午场", "午夜场"};
    // 商品下单界面
    private View orderView, payModeView;
    // 选择支付渠道弹窗
    private PopupWindow payPopup;
    // 遍历支付渠道
    private RecyclerView payRecycler;
    // 支付渠道适配器
    private SelectPayModeAdapter payModeAdapter;
    // 房间id，门店id，券id，订单id
    private Long roomId, storeId, ticketId, orderId;
    // 选择的房间类型、下单房间名
    private String roomType, roomName;
    // 选择的时间段，即场次
    private String timeSlot;
    // 选择的下单时间
    private String appointTime;
    // 商品原价
    private double price;
    // 需要抵扣的金币和银币
    private double goldDeduction, silverDeduction;
    // 优惠价格汇总
    private double discountTotal;
    // 需要支付的钱（经过折扣后的价格）
    private double payAmount;
    // 用户可用的金币和银币
    private int silverBalance, goldBalance;
    // 下单页面需要的数据
    private Map<String, Object> orderData;

    @Override
    public void showData(Object data) {
        handleOrderData((Map) data);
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
        return R.layout.activity_appoint_upload_order;
    }

    /**
     * initData writes into nameText, priceText, the balance labels and the layouts, so these views
     * must be bound here before initData runs.
     */
    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("提交订单");

        goldInput = (EditText) findView(R.id.et_gold);
        silverInput = (EditText) findView(R.id.et_silver);
        personInput = (EditText) findView(R.id.et_person);

        // 麻将房line，算房具体数据line
        mahjongLayout = (LinearLayout) findView(R.id.ll_mahjong);
        calculateLayout = (LinearLayout) findView(R.id.ll_calculate);
        nameText = (TextView) findView(R.id.tv_name);
        fieldText = (TextView) findView(R.id.tv_field);
        priceText = (TextView) findView(R.id.tv_price);
        goldBalanceText = (TextView) findView(R.id.tv_gold_rest);
        silverBalanceText = (TextView) findView(R.id.tv_silver_rest);
        deductionGoldText = (TextView) findView(R.id.tv_deduction_gold);
        deductionSilverText = (TextView) findView(R.id.tv_deduction_silver);
        firstRadio = (RadioButton) findView(R.id.rb1);
        secondRadio = (RadioButton) findView(R.id.rb2);

        allPriceText = (TextView) findView(R.id.tv_all_price);
        reducePriceText = (TextView) findView(R.id.tv_reduce_price);
        payPriceText = (TextView) findView(R.id.tv_pay_price);
        needToPayText = (TextView) findView(R.id.tv_need_to_pay);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);

        // The popup is built up front so showOrderResult can show it as soon as a paid order has
        // been created.
        initPopup();
        // 绑定金币和银币输入框监听事件
        bindInputWatchers();
    }

    /**
     *
     * 支付弹窗初始化
     *
     */
    private void initPopup() {
        // orderView is only used as the anchor passed to showAtLocation in showPayPopup.
        orderView = getLayoutInflater().inflate(R.layout.activity_upload_order, null, false);
        payModeView = getLayoutInflater().inflate(R.layout.pop_select_pay_mode, null, false);
        // The popup layout's bg view fills the area around the pay options, so tapping outside the
        // options closes the popup.
        payModeView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayPopup();
            }
        });
        // Width and height of -1 are MATCH_PARENT, so the popup covers the whole window and bg
        // catches every tap outside the option list.
        payPopup = new PopupWindow(payModeView, -1, -1);
        // Every dismissal, whether from bg, the confirm button or the back key, restores the full
        // window alpha that showPayPopup lowered to 0.5.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        payRecycler = payModeView.findViewById(R.id.recycler_pay);
        payRecycler.setLayoutManager(new LinearLayoutManager(this));
        payModeAdapter = new SelectPayModeAdapter();
        payRecycler.setAdapter(payModeAdapter);
        confirmPayText = payModeView.findViewById(R.id.tv_confirm_pay);
        confirmPayText.setOnClickListener(this);
    }

    /**
     *
     * 给金币输入框以及银币输入框绑定监听事件
     *
     */
    private void bindInputWatchers() {
        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the EditText itself; setText calls below re-enter this
                // same watcher with the new text.
                String text = goldInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    int gold = Integer.parseInt(text);
                    // A 0 clears the field; that setText re-enters the watcher with empty text,
                    // which sets goldDeduction to 0 and refreshes the prices, and the return skips
                    // the rest of this outer call.
                    if (gold == 0) {
                        goldInput.setText("");
                        return;
                    }
                    // 判断金币输入金额是否超过余额，若超过，限制用户输入
                    if (gold > goldBalance) {
                        // Over the balance, the last typed digit is dropped rather than clamped:
                        // with balance 120, typing "130" becomes "13", and the re-entered call
                        // accepts 13.
                        if (text.length() > 0) {
                            goldInput.setText(new StringBuilder(text).deleteCharAt(text.length() - 1).toString());
                            if (text.length() > 1) {
                                goldInput.setSelection(goldInput.getText().length());
                            }
                        }
                        return;
                    }
                    // 记录金币输入金额
                    goldDeduction = ((double)gold / 100);

                    // 判断金币加银币的抵扣金额是否超过当前场次所需要支付的金额，如超过，自动填充抵扣上限并计算价格
                    if (goldDeduction + silverDeduction > price) {
                        // allow is the gold count that exactly fills what silver leaves of the
                        // price: price 10.00 with silver 3.50 gives 6.50 * 100 = 650; rounding
                        // half up absorbs double error such as 649.999.
                        int allow = new BigDecimal((price - silverDeduction) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        // Writing allow re-enters the watcher, which stores the capped
                        // goldDeduction; because that is a field, the outer call then labels and
                        // refreshes with the capped value.
                        if (allow != gold) {
                            goldInput.setText(allow + "");
                            goldInput.setSelection(goldInput.getText().length());
                        }
                    }
                } else {
                    goldDeduction = 0;
                }

                deductionGoldText.setText(goldDeduction == 0 ? "-¥0" : "-¥" + String.format("%.2f", goldDeduction));
                refreshPrices();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        silverInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the gold watcher with the roles of the two coins swapped.
                String text = silverInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    int silver = Integer.parseInt(text);
                    if (silver == 0) {
                        silverInput.setText("");
                        return;
                    }
                    // 判断银币输入金额是否超过余额，若超过，限制用户输入
                    if (silver > silverBalance) {
                        if (text.length() > 0) {
                            silverInput.setText(new StringBuilder(text).deleteCharAt(text.length() - 1).toString());
                            if (text.length() > 1) {
                                silverInput.setSelection(silverInput.getText().length());
                            }
                        }
                        return;
                    }
                    // 记录银币输入金额
                    silverDeduction = ((double)silver / 100);

                    // 判断金币加银币的抵扣金额是否超过当前场次所需要支付的金额，如超过，自动填充抵扣上限并计算价格
                    if (goldDeduction + silverDeduction > price) {
                        int allow = new BigDecimal((price - goldDeduction) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        if (allow != silver) {
                            // An allow of 0 or less empties the field, e.g. when gold already
                            // covers the whole price, so the nested call resets silverDeduction to
                            // 0 instead of showing 0 or a negative count.
                            silverInput.setText(allow > 0 ? "" + allow : "");
                            silverInput.setSelection(silverInput.getText().length());
                        }
                    }
                } else {
                    silverDeduction = 0;
                }

                deductionSilverText.setText(silverDeduction == 0 ? "-¥0" : "-¥" + String.format("%.2f", silverDeduction));
                refreshPrices();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the component from a module wrapping this activity and the app-wide component,
        // then injects into this activity before any extras are read.
        DaggerAppointUploadOrderComponent.builder().module(new AppointUploadOrderModule(this)).appComponent(App.getMainComponent()).build().inject(this);

        // 获取房间id，房间类型等下单信息
        roomId = getIntent().getLongExtra("roomId", 0);
        roomType = getIntent().getStringExtra("roomType");
        roomName = getIntent().getStringExtra("roomName");
        nameText.setText(roomName);
        storeId = getIntent().getLongExtra("storeId", 0);
        appointTime = getIntent().getStringExtra("appointTime");
        timeSlot = getIntent().getStringExtra("field");
        ticketId = getIntent().getLongExtra("ticketId", 0);

        // The data extra must be a map containing walletMap and roomMap; their numbers must be
        // Double, and balances are truncated by intValue, so 120.0 becomes 120.
        orderData = (Map<String, Object>) getIntent().getSerializableExtra("data");
        Map<String, Object> walletMap = (Map<String, Object>) orderData.get("walletMap");
        silverBalance = ((Double)walletMap.get("silverCoin")).intValue();
        silverBalanceText.setText("" + silverBalance);
        goldBalance = ((Double)walletMap.get("goldCoin")).intValue();
        goldBalanceText.setText("" + goldBalance);
        Map<String, Object> roomMap = (Map<String, Object>) orderData.get("roomMap");
        // price is in yuan and drives every later calculation: the coin caps, refreshPrices and
        // the submitted amounts.
        price = ((Double)roomMap.get("price"));

        // timeSlot must be "0" to "3": "3" shows "不限时间", "0" to "2" index timeSlotNames, and any
        // other value makes Integer.valueOf or the array index throw.
        fieldText.setText(timeSlot.equals("3") ? "不限时间" : timeSlotNames[Integer.valueOf(timeSlot)]);
        // These room types are labelled free and hide the price breakdown, and refreshPrices is
        // skipped; showOrderResult checks the same list to skip payment, so both lists must change
        // together.
        if (roomType.equals("5") || roomType.equals("6")
                || roomType.equals("7") || roomType.equals("9")
                    || roomType.equals("10") || roomType.equals("11")) {
            priceText.setText("免费");
            calculateLayout.setVisibility(View.GONE);
            needToPayText.setVisibility(View.GONE);
        } else {
            priceText.setText("¥" + String.format("%.2f", price));
            calculateLayout.setVisibility(View.VISIBLE);
            needToPayText.setVisibility(View.VISIBLE);
            refreshPrices();
        }

        // Only type "4" shows the mahjong options, whose radio choice onClick sends as the other
        // field.
        if (roomType.equals("4")) {
            mahjongLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * 刷新价格信息
     *
     */
    private void refreshPrices() {
        // Example: price 30.00 with 500 gold and 250 silver gives discountTotal 7.50 and payAmount
        // 22.50; the watchers cap the coins so payAmount bottoms out at 0.
        discountTotal = goldDeduction + silverDeduction;
        payAmount = price - discountTotal;
        allPriceText.setText("总计 ¥" + String.format("%.2f", price));
        reducePriceText.setText("优惠 ¥" + String.format("%.2f", discountTotal));
        SpannableString text = new SpannableString("待支付 ¥" + String.format("%.2f", payAmount));
        // Offset 3 skips the three-character "待支付" so the colour covers " ¥amount", and offset 5
        // skips "待支付 ¥" so only the number is enlarged.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new RelativeSizeSpan(1.5f), 5, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        needToPayText.setText(text);
        text = new SpannableString("实付 ¥" + String.format("%.2f", payAmount));
        // Offset 2 skips the two-character "实付", colouring only " ¥amount".
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        payPriceText.setText(text);
    }

    @Override
    public void showLoading() {

    }

    public void handleOrderData(Map<String, Object> data) {

    }

    /**
     * Makes the popup focusable so it takes key input, shows it at the bottom of the window with
     * the popup animation, then dims the window until the dismiss listener restores it.
     */
    public void showPayPopup() {
        payPopup.setFocusable(true);
        payPopup.setBackgroundDrawable(new BitmapDrawable());
        payPopup.setAnimationStyle( R.style.popupAnimation );
        payPopup.showAtLocation(orderView, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void dismissPayPopup() {
        payPopup.dismiss();
    }

    /**
     * Alpha applies to the whole activity window, which is how the dimming behind the popup is
     * done.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void showOrderMap(Map map) {
        // The code arrives as a Double and is unboxed by the cast; any other type there throws
        // ClassCastException.
        double code = (double) map.get("code");
        String msg = "" + map.get("msg");
        if (code == 200) {
            // On 200 the data value is the order string handed to Alipay; payV2 waits for the
            // payment to end, so it runs on a new thread instead of the UI thread.
            Runnable runnable = new PayRunnable("" + map.get("data"));
            Thread thread = new Thread(runnable);
            thread.start();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showOrderResult(ResultBean result) {
        double code = result.getCode();
        String msg = result.getMsg();
        // ResultBean's code is compared as a double, so 200 and 200.0 both match.
        if (code == 200) {
            // 这些房间类型不跳转支付
            if (roomType.equals("5")
                || roomType.equals("6")
                    || roomType.equals("7")
                        || roomType.equals("9")
                        || roomType.equals("10")
                            || roomType.equals("11")) {
                startActivity(new Intent(AppointUploadOrderActivity.this, MineOrderActivity.class));
                finish();
                return;
            }

            // A payAmount of 0 means the coins covered the whole price, so no payment is needed
            // and the order list opens directly.
            if (payAmount <= 0) {
                startActivity(new Intent(AppointUploadOrderActivity.this, MineOrderActivity.class));
                finish();
            } else {
                // The returned order id is kept for the tv_confirm_pay branch, which passes it to
                // payOrder.
                orderId = result.getData();
                showPayPopup();
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            // A 401 shows the message and opens LoginActivity with request code 1.
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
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
            // other stays null unless the mahjong options are visible, then becomes "1" for the
            // first radio and "0" otherwise; empty person and coin fields are sent as "0".
            case R.id.btn_submit: {
                String other = null;
                if (mahjongLayout.getVisibility() == View.VISIBLE) {
                    other = firstRadio.isChecked() ? "1" : "0";
                }
                String personNum = personInput.getText().toString();
                personNum = TextUtils.isEmpty(personNum) ? "0" : personNum;
                String goldTotal = goldInput.getText().toString();
                goldTotal = TextUtils.isEmpty(goldTotal) ? "0" : goldTotal;
                // Money values are sent as two-decimal strings of the totals refreshPrices last
                // computed, while the coin fields are sent as coin counts parsed from the inputs.
                String silverTotal = silverInput.getText().toString();
                silverTotal = TextUtils.isEmpty(silverTotal) ? "0" : silverTotal;
                ((OrderPresenter) presenter).submitOrder(roomId, storeId, personNum, String.format("%.2f", price), Integer.valueOf(goldTotal), Integer.valueOf(silverTotal), String.format("%.2f", discountTotal), String.format("%.2f", payAmount), "2", null, appointTime, timeSlot, ticketId, other, roomType);
                break;
            }
            case R.id.tv_confirm_pay:
                // The channel is matched by its label. Only Alipay proceeds: payOrder uses the
                // id saved in showOrderResult, and its answer reaches showOrderMap, which starts
                // the payment.
                String selectedPay = payModeAdapter.getPayModes()[payModeAdapter.getSelectedIndex()];
                if (selectedPay.equals("支付宝")) {
                    ((OrderPresenter) presenter).payOrder(orderId);
                    dismissPayPopup();
                } else if (selectedPay.equals("微信")) {
                    // WeChat only shows a toast and leaves the popup open so another mode can be
                    // chosen.
                    ToastUtils.showShortToast("暂不支持");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the worker thread started in showOrderMap, carrying the order string returned by the
     * server.
     */
    private class PayRunnable implements Runnable {
        private String payInfo = "";
        public PayRunnable(String payInfo) { this.payInfo = payInfo; }
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(AppointUploadOrderActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo,true);
            // Views may only be touched on the UI thread, so the result map is handed to
            // payHandler with what 1 instead of being handled here.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        }
    }

    /**
     * Created with the activity instance, so it is bound to that thread's Looper and handleMessage
     * runs there; messages other than what 1 are ignored.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                // 支付宝支付结果
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                payResult.getResult();

                // 返回的支付结果
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShortToast("支付成功");
                    startActivity(new Intent(AppointUploadOrderActivity.this, MineOrderActivity.class));
                    finish();
                } else {
                    // Both outcomes open the order list and finish this screen; a failure also
                    // logs and shows the status and the result text.
                    LogUtils.log("PayLog", "支付失败" + payResult.getResultStatus() + payResult.getResult());
                    // 判断resultStatus 为非9000则代表可能支付失败
                    ToastUtils.showShortToast("支付失败" + payResult.getResultStatus() + payResult.getResult());
                    startActivity(new Intent(AppointUploadOrderActivity.this, MineOrderActivity.class));
                    finish();
                }
            }
        };
    };

}
