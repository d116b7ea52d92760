/*
 * Builds and pays for a room booking order. initData unpacks the room, user and wallet maps passed
 * in the "data" extra. Two text watchers turn typed gold and silver coin counts into deductions,
 * capped by the wallet balance and by the total price, and refreshPrice redraws the totals after
 * each change. Submitting sends the amounts to the presenter, and showResult either marks the
 * order paid when nothing is due or saves the order id and opens the pay-mode popup. Choosing the
 * Alipay entry calls payOrder, showDetail runs the Alipay PayTask on a worker thread, and
 * payHandler reports the outcome back on the main thread.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.pay.PayResult;
import com.evvatra.yjqc.jc.di.order.OrderComponent;
import com.evvatra.yjqc.jc.di.order.OrderModule;
import com.evvatra.yjqc.jc.adapter.SelectPayModeAdapter;
import com.evvatra.yjqc.jc.b.detail.DetailPresenter;
import com.evvatra.yjqc.jc.b.detail.DetailView;
import com.evvatra.yjqc.model.ResultBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.evvatra.yjqc.view.RoundImageView;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.Map;

public class HotelCreateOrderActivity extends BaseCommonActivity implements View.OnClickListener, DetailView {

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
    protected int getLayoutId(){
                       return R.layout.activity_hotel_create_order;
        
    }

    private RoundImageView coverImage;
    private EditText goldInput;
    private EditText silverInput;
    private TextView orderInfo;
    private TextView renterName;
    private TextView phone;
    private TextView goldRest;
    private TextView silverRest;
    private TextView deductionGoldView;
    private TextView deductionSilverView;
    private TextView totalPriceView;
    private TextView reducePriceView;
    private TextView payPriceView;
    private TextView needToPayView;

    private TextView successText;
    private TextView goOrderText;
    private LinearLayout successLayout;

    private View popupContent;
    private View goodDetailView;
    private PopupWindow payPopup;
    private RecyclerView payModeRecycler;
    private SelectPayModeAdapter payModeAdapter;
    private TextView confirmPayText;

    /**
     * Wallet balances in whole coins, loaded in initData; the watchers use them as the upper
     * bounds for what can be typed.
     */
    private int silverCoins;
    private int goldCoins;
    /**
     * Deductions in currency units (coins divided by 100). The watchers write them, and
     * refreshPrice sums them into totalDeduction and subtracts that from totalPrice to get
     * payAmount.
     */
    private double goldDeduction;
    private double silverDeduction;
    private double totalDeduction;
    private double payAmount;
    private double totalPrice;

    @Override
    protected void initWidget() {

        ((TextView) findView(R.id.tv_title)).setText("订单生成");

        coverImage = (RoundImageView) findView(R.id.iv_order);
        goldInput = (EditText) findView(R.id.et_gold);
        silverInput = (EditText) findView(R.id.et_silver);
        orderInfo = (TextView) findView(R.id.tv_order_info);
        renterName = (TextView) findView(R.id.tv_renter);
        phone = (TextView) findView(R.id.tv_phone);
        goldRest = (TextView) findView(R.id.tv_gold_rest);
        silverRest = (TextView) findView(R.id.tv_silver_rest);
        deductionGoldView = (TextView) findView(R.id.tv_deduction_gold);
        deductionSilverView = (TextView) findView(R.id.tv_deduction_silver);
        totalPriceView = (TextView) findView(R.id.tv_all_price);
        reducePriceView = (TextView) findView(R.id.tv_reduce_price);
        payPriceView = (TextView) findView(R.id.tv_pay_price);
        needToPayView = (TextView) findView(R.id.tv_need_to_pay);
        successText = (TextView) findView(R.id.tv_success);
        goOrderText = (TextView) findView(R.id.tv_go_order);
        successLayout = (LinearLayout) findView(R.id.ll_success);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);
        goOrderText.setOnClickListener(this);

        initPayPopup();
        initTextWatchers();
    }

    private void initPayPopup() {
        // Popup content. Its bg view dismisses the popup when tapped, and the dismiss listener
        // restores the window alpha that showPayPopup dimmed.
        popupContent = getLayoutInflater().inflate(R.layout.pop_select_pay_mode, null, false);
        popupContent.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payPopup.dismiss();
            }
        });
        // Used only as the anchor view passed to showAtLocation in showPayPopup.
        goodDetailView = getLayoutInflater().inflate(R.layout.activity_good_detail, null, false);

        payPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        payModeRecycler = (RecyclerView) popupContent.findViewById(R.id.recycler_pay);
        payModeRecycler.setLayoutManager(new LinearLayoutManager(this));
        payModeAdapter = new SelectPayModeAdapter();
        payModeRecycler.setAdapter(payModeAdapter);

        confirmPayText = (TextView) popupContent.findViewById(R.id.tv_confirm_pay);
        confirmPayText.setOnClickListener(this);
    }

    private void initTextWatchers() {
        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field rather than the callback arguments. The setText calls
                // below re-enter this method synchronously, so each correction is validated again,
                // and the nested call leaves the shared goldDeduction field holding the final
                // value.
                String value = goldInput.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    int beforeValue = Integer.parseInt(value);
                    // Any value that parses to 0, such as "0" or "00", is cleared, and the nested
                    // call for the empty text resets goldDeduction to 0.
                    if (beforeValue == 0) {
                        goldInput.setText("");
                        return;
                    } else if (beforeValue > goldCoins) {
                        if (value.length() > 0) {
                            goldInput.setText(new StringBuilder(value).deleteCharAt(value.length() - 1).toString());
                            if (value.length() > 1) {
                                goldInput.setSelection(goldInput.getText().length());
                            }
                        }
                        return;
                    }
                    // There are 100 coins per currency unit, so 250 coins give 2.50.
                    goldDeduction = beforeValue / 100.0;
                    // Caps the combined deduction at the price. With totalPrice 10.00 and
                    // silverDeduction 3.00, typing 800 gives 8.00, so the field is rewritten to
                    // (int)((10.00 - 3.00) * 100) = 700. The nested call then sets goldDeduction
                    // to 7.00 before this call formats it.
                    if (goldDeduction + silverDeduction > totalPrice) {
                        int etValue = (int) ((totalPrice - silverDeduction) * 100);
                        // Skips the rewrite when the truncated cap equals what was typed, since
                        // setting the same text would just re-enter with the same value.
                        if (etValue != beforeValue) {
                            goldInput.setText(etValue + "");
                            goldInput.setSelection(goldInput.getText().length());
                        }
                    }
                } else {
                    goldDeduction = 0;
                }
                // Zero is shown as "-¥0"; other amounts are formatted to two decimals.
                deductionGoldView.setText(goldDeduction == 0 ?  "-¥0" : "-¥" + String.format("%.2f", goldDeduction));
                refreshPrice();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        silverInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Follows the same rules as the gold watcher, with the roles of the two deductions
                // swapped.
                String value = silverInput.getText().toString();
                if (!TextUtils.isEmpty(value)) {

                    int beforeValue = Integer.parseInt(value);
                    if (beforeValue == 0) {
                        silverInput.setText("");
                        return;
                    } else if (beforeValue > silverCoins) {
                        if (value.length() > 0) {
                            silverInput.setText(new StringBuilder(value).deleteCharAt(value.length() - 1).toString());
                            if (value.length() > 1) {
                                silverInput.setSelection(silverInput.getText().length());
                            }
                        }
                        return;
                    }
                    silverDeduction = beforeValue / 100.0;
                    if (goldDeduction + silverDeduction > totalPrice) {
                        int etValue = (int) ((totalPrice - goldDeduction) * 100);
                        if (etValue != beforeValue) {
                            // Unlike the gold watcher, a cap of zero or less empties the field
                            // instead of writing 0 or a negative number, for example when gold
                            // already covers the whole price.
                            silverInput.setText(etValue > 0 ? (etValue + "") : "");
                            silverInput.setSelection(silverInput.getText().length());
                        }
                    }
                } else {
                    silverDeduction = 0;
                }
                deductionSilverView.setText(silverDeduction == 0 ? "-¥0" : "-¥" + String.format("%.2f", silverDeduction));
                refreshPrice();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void refreshPrice() {
        // Recomputes payAmount from the shared fields. The submit click and showResult both read
        // payAmount, so it must be current before either runs.
        totalDeduction =  goldDeduction + silverDeduction;
        payAmount = totalPrice - totalDeduction;
        totalPriceView.setText("总计 ¥" + String.format("%.2f", totalPrice));
        reducePriceView.setText("优惠 ¥" + String.format("%.2f", totalDeduction));
        // In "待支付 ¥..." index 3 is the space before the currency sign, so the red color covers the
        // sign and the amount. The 1.5x size starts at index 5 and enlarges only the digits.
        SpannableString string = new SpannableString("待支付 ¥" + String.format("%.2f", payAmount));
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 3, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        string.setSpan(new RelativeSizeSpan(1.5f), 5, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        needToPayView.setText(string);

        SpannableString string2 = new SpannableString("实付 ¥" + String.format("%.2f", payAmount));
        // This prefix is one character shorter, so the red span starts at index 2 (the space).
        string2.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 2, string2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        payPriceView.setText(string2);
    }

    private String roomType;
    private long roomId;
    private long storeId;
    private Map<String, Object> orderData;
    private String appointTime;
    private String fieldType;

    @Override
    protected void initData() {

        OrderComponent.builder().orderModule(new OrderModule(this)).appComponent(App.getMainComponent()).build().inject(this);

        // These extras come from MallGoodDetailActivity.showDetail. "data" holds the response map
        // with roomMap, userMap and walletMap entries.
        roomType = getIntent().getStringExtra("roomType");
        roomId = getIntent().getLongExtra("roomId", 0);
        storeId = getIntent().getLongExtra("storeId", 0);
        orderData = (Map<String, Object>) getIntent().getSerializableExtra("data");
        // The price is cast straight to double, and the coin values are cast to Double below, so
        // the map must hold boxed doubles for these keys.
        Map<String, Object> roomMap = (Map<String, Object>) orderData.get("roomMap");

        // 订单信息
        totalPrice = (double) roomMap.get("price");
        BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), coverImage, roomMap.get("coverUrl") + "", GlideOptions.builder().placeholder(R.drawable.place).build());

        fieldType = roomMap.get("field") + "";
        // A whole number stored as Double prints like "1.0", so stripping ".0" yields the slot
        // code "1". Codes 0, 1 and 2 get a session label; any other code leaves the label empty.
        fieldType = fieldType.replace(".0", "");
        String fieldStr = "";
        if (fieldType.equals("0")) {fieldStr = "上午场";}
        else if (fieldType.equals("1")) {fieldStr = "下午场";}
        else if (fieldType.equals("2")) {fieldStr = "午夜场";}

        // Kept as received because submitForm sends it back unchanged.
        appointTime = roomMap.get("appointTime") + "";
        orderInfo.setText(roomMap.get("storeName") + "\n预约时间：" + appointTime + " " + fieldStr + "\n" + roomMap.get("model"));

        // 用户信息
        Map<String, Object> userMap = (Map<String, Object>) orderData.get("userMap");
        renterName.setText(userMap.get("nickName") + "");
        phone.setText(userMap.get("userName") + "");

        // 钱包信息
        Map<String, Object> walletMap = (Map<String, Object>) orderData.get("walletMap");
        // Balances are truncated to whole coins; they are the ceilings the watchers compare typed
        // values against.
        silverCoins = ((Double) walletMap.get("silverCoin")).intValue();
        silverRest.setText(silverCoins + "");
        goldCoins = ((Double) walletMap.get("goldCoin")).intValue();
        goldRest.setText(goldCoins + "");

        // Draws the initial totals with no deductions.
        refreshPrice();
    }

    /**
     * Order id taken from showResult and passed to payOrder when Alipay is confirmed.
     */
    private Long payData;

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object result) {
        bindOrder((Map<String, Object>) result);
    }

    public void bindOrder(Map<String, Object> data) {

    }

    public void showPayPopup() {
        // Opens the popup at the bottom and dims the window to half alpha; the dismiss listener
        // set in initPayPopup restores full alpha.
        payPopup.setFocusable(true);
        payPopup.setBackgroundDrawable(new BitmapDrawable());
        payPopup.setAnimationStyle(R.style.popupAnimation);
        payPopup.showAtLocation(goodDetailView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismissPayPopup() {
        payPopup.dismiss();
    }

    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which is what dims the screen behind the
        // popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void showDetail(Map data) {
        // Handles the payOrder response. On 200, the "data" entry is the order string handed to
        // Alipay, which runs on a new thread because PayTask.payV2 blocks; other codes only show
        // the message.
        double code = (double) data.get("code");
        String msg = data.get("msg") + "";
        if (code == 200) {
            String payInfo = data.get("data") + "";
            Runnable payRunnable = new PayRunnable(payInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (code == 401){
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showResult(ResultBean result) {
        // Handles the submitForm response. When nothing is left to pay, the order is shown as paid
        // at once. Otherwise the returned order id is kept for payOrder and the pay-mode popup
        // opens; 401 also opens the login screen.
        double code = result.getCode();
        String msg = result.getMsg();
        if (code == 200) {
            if (payAmount <= 0) {
                // 支付成功
                successLayout.setVisibility(View.VISIBLE);
                ((TextView) findView(R.id.tv_title)).setText("支付成功");
            } else {
                payData = result.getData();
                showPayPopup();
            }
        } else if (code == 401){
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // These locals shadow the deduction fields. The presenter receives coin counts as
                // integers, and the price, deduction and pay amounts as two-decimal strings taken
                // from the fields that refreshPrice keeps.
                String goldStr = goldInput.getText().toString();
                int goldDeduction = 0;
                if (!TextUtils.isEmpty(goldStr)) {
                    goldDeduction = Integer.valueOf(goldStr);
                }
                String silverStr = silverInput.getText().toString();
                int silverDeduction = 0;
                if (!TextUtils.isEmpty(silverStr)) {
                    silverDeduction = Integer.valueOf(silverStr);
                }
                ((DetailPresenter) presenter).submitForm(roomId, storeId, null, String.format("%.2f", totalPrice), goldDeduction, silverDeduction,
                        String.format("%.2f", totalDeduction),
                        String.format("%.2f", payAmount),
                        "2", null, appointTime, fieldType, roomType);
                break;
            case R.id.tv_confirm_pay:
                // The adapter's selected index picks the mode name. The Alipay entry calls
                // payOrder with the id saved by showResult and closes the popup; the second named
                // mode shows a toast, and any other mode does nothing.
                String payMode = payModeAdapter.getPayModes()[payModeAdapter.getSelectedIndex()];
                if (payMode.equals("支付宝")) {
                    ((DetailPresenter) presenter).payOrder(payData);
                    dismissPayPopup();
                } else if (payMode.equals("微信")) {
                    ToastUtils.showShortToast("暂不支持");
                }
                break;
            case R.id.tv_go_order:
                // Opens the order list and calls the repository's finishUntil with the detail
                // screen class before finishing this screen.
                startActivity(new Intent(this, MineOrderActivity.class));
                BaseApplication.getAppComponent().getRepository().finishUntil(MallGoodDetailActivity.class);
                finish();
                break;
        }
    }

    /**
     * Runs on the thread started in showDetail. payV2 blocks until the payment flow returns, and
     * the result map is posted as message what 1 so that payHandler can update views on the main
     * thread.
     */
    private class PayRunnable implements Runnable {

        private String payUrl = "";

        public PayRunnable(String payUrl) {
            this.payUrl = payUrl;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(HotelCreateOrderActivity.this);
            Map<String, String> result = alipay.payV2(payUrl, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper. Only message
     * what 1 is handled.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Map<String, String> resultObj = (Map<String, String>) msg.obj;
                    // Status "9000" is treated as success, which shows the paid layout in place.
                    // Any other status shows the status and result, opens the order list and
                    // closes this screen.
                    PayResult payResult = new PayResult(resultObj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        successLayout.setVisibility(View.VISIBLE);
                        ((TextView) findView(R.id.tv_title)).setText("支付成功");
                    } else {
                        LogUtils.log("jc","支付失败" + resultStatus + payResult.getResult());
                        ToastUtils.showShortToast("支付失败" + resultStatus + payResult.getResult());
                        startActivity(new Intent(HotelCreateOrderActivity.this, MineOrderActivity.class));
                        HotelCreateOrderActivity.this.finish();
                    }
                    break;
                }
            }
        }
    };
}
