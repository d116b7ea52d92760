/*
 * Runs the seckill order screen, where the buyer spends gold, silver and copper coins against the
 * item price plus optional invite add-ons, then submits and pays through Alipay. initData reads
 * coin counts and prices from the Intent, injects the presenter and loads pay details;
 * showPayDetail hides disabled coin rows, sets the invite counter and pay modes, and builds the
 * pay popup. Every coin input or counter change recomputes the shared totals in refreshPriceViews,
 * and submitOrder and showResult read those totals. After a successful submit the popup picks a
 * mode, payOrder's reply carries Alipay data, and a worker thread pays and posts the outcome to
 * payHandler.
 */
package com.evvatra.yjqc.ui.seckill;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.evvatra.yjqc.jc.adapter.SelectPayModeAdapter;
import com.evvatra.yjqc.api2.module.detail.DetailPresenter;
import com.evvatra.yjqc.api2.module.detail.DetailView;
import com.evvatra.yjqc.jc.di.seckill.DaggerSeckillComponent;
import com.evvatra.yjqc.jc.di.seckill.SeckillModule;
import com.evvatra.yjqc.model.ResultBean;
import com.evvatra.yjqc.pay.PayResult;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.evvatra.yjqc.view.CartOperateView;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

/**
 * 类描述 上传订单
 */
public class SeckillUploadOrderActivity extends BaseCommonActivity implements View.OnClickListener, DetailView {
    private TextView inviteNumView, invitePriceView;

    private CartOperateView cartOperateView;
    private View uploadOrderView, payModeView;
    private PopupWindow payPopupWindow;
    private RecyclerView payRecyclerView;
    private TextView confirmPayView;
    private SelectPayModeAdapter payModeAdapter;

    /**
     * Coins the buyer owns, read from the Intent; each coin input is capped at its own count.
     */
    private int goldCoinCount, silverCoinCount, copperCoinCount;
    /**
     * Money value of each coin input, at 100 coins per yuan; for example, 250 gold coins deduct
     * 2.50.
     */
    private double goldDeduction, silverDeduction, copperDeduction;
    /**
     * Derived in refreshPriceViews: totalPrice = discountPrice + invitePriceTotal, deductionTotal
     * = sum of the three deductions, payAmount = totalPrice − deductionTotal.
     */
    private double totalPrice, invitePriceTotal, deductionTotal, payAmount;
    /**
     * seckillId comes from the Intent extra "id" (0 if absent); orderId is set from a successful
     * submit and later sent to payOrder.
     */
    private Long orderId, seckillId;

    private LinearLayout numLayout, silverLayout, goldenLayout, copperLayout, inviteNumLayout;
    private LinearLayout silverMinusLayout, goldenMinusLayout, copperMinusLayout;
    private EditText goldInput, silverInput, copperInput;
    private TextView goldRestView, silverRestView, copperRestView, deductionGoldView, deductionSilverView, deductionCopperView, allPriceView, reducePriceView, payPriceView, needToPayView;

    /**
     * Modes listed in the pay popup; showPayDetail narrows this to the enabled modes before
     * initPayPopup hands it to the adapter.
     */
    private String[] payModeNames = {"支付宝", "微信"};

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_upload_order;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("订单详情");
        goldInput = (EditText) findView(R.id.et_gold);
        silverInput = (EditText) findView(R.id.et_silver);
        copperInput = (EditText) findView(R.id.et_copper);
        goldRestView = (TextView) findView(R.id.tv_gold_rest);
        numLayout = (LinearLayout) findView(R.id.ll_num);
        inviteNumLayout = (LinearLayout) findView(R.id.ll_invite_num);
        silverLayout = (LinearLayout) findView(R.id.ll_silver);
        silverMinusLayout = (LinearLayout) findView(R.id.ll_silver_minus);
        goldenLayout = (LinearLayout) findView(R.id.ll_golden);
        goldenMinusLayout = (LinearLayout) findView(R.id.ll_golden_minus);
        copperLayout = (LinearLayout) findView(R.id.ll_copper);
        copperMinusLayout = (LinearLayout) findView(R.id.ll_copper_minus);
        silverRestView = (TextView) findView(R.id.tv_silver_rest);
        copperRestView = (TextView) findView(R.id.tv_copper_rest);
        deductionGoldView = (TextView) findView(R.id.tv_deduction_gold);
        deductionSilverView = (TextView) findView(R.id.tv_deduction_silver);
        deductionCopperView = (TextView) findView(R.id.tv_deduction_copper);
        allPriceView = (TextView) findView(R.id.tv_all_price);
        reducePriceView = (TextView) findView(R.id.tv_reduce_price);
        payPriceView = (TextView) findView(R.id.tv_pay_price);
        needToPayView = (TextView) findView(R.id.tv_need_to_pay);
        goodNameView = (TextView) findView(R.id.tv_good_name);
        goodNumView = (TextView) findView(R.id.tv_good_num);
        goodPriceView = (TextView) findView(R.id.tv_good_price);
        inviteNumView = (TextView) findView(R.id.tv_invite_num);
        invitePriceView = (TextView) findView(R.id.tv_invite_price);
        cartOperateView = (CartOperateView) findView(R.id.operater);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);

        // Listeners are attached once the inputs exist; they read discountPrice and
        // invitePriceTotal, which stay 0 until initData and the invite counter set them.
        initInputListeners();
    }

    /**
     * Builds the pay popup once, from showPayDetail, after payModeNames holds the enabled modes.
     * uploadOrderView is used only as the anchor view for showAtLocation.
     */
    private void initPayPopup() {
        uploadOrderView = getLayoutInflater().inflate(R.layout.activity_upload_order, null, false);
        payModeView = getLayoutInflater().inflate(R.layout.pop_select_pay_mode, null, false);
        payModeView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayPopup();
            }
        });
        // Full-screen popup; tapping its bg view dismisses it, so a tap beside the mode list
        // closes it.
        payPopupWindow = new PopupWindow(payModeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the half dimming applied by showPayPopup, whatever way the popup was
                // closed.
                setWindowAlpha(1F);
            }
        });
        payRecyclerView = payModeView.findViewById(R.id.recycler_pay);
        payRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payModeAdapter = new SelectPayModeAdapter();
        payModeAdapter.setData(Arrays.asList(payModeNames));
        payRecyclerView.setAdapter(payModeAdapter);
        confirmPayView = payModeView.findViewById(R.id.tv_confirm_pay);
        confirmPayView.setOnClickListener(this);
    }

    // Each coin input is capped by the coins owned and by the remaining price
    private void initInputListeners() {
        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field, not charSequence. Each setText below re-enters this listener,
                // which then recomputes with the corrected text.
                String inputText = goldInput.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    int goldNum = Integer.parseInt(inputText);
                    // Zero is turned into an empty field; the re-entered call then takes the empty
                    // branch and resets goldDeduction to 0.
                    if (goldNum == 0) {
                        goldInput.setText("");
                        return;
                    } else if (goldNum > goldCoinCount) {
                        if (inputText.length() > 0) {
                            goldInput.setText(new StringBuilder(inputText).deleteCharAt(inputText.length() - 1).toString());
                            if (inputText.length() > 1) {
                                goldInput.setSelection(goldInput.getText().length());
                            }
                        }
                        return;
                    }
                    // 100 gold coins per yuan, so 250 coins deduct 2.50.
                    goldDeduction = goldNum / 100.0;
                    // If all deductions exceed the price, this field is rewritten to the coins
                    // that cover exactly what the other two leave. For example, with price 3.00,
                    // silver 1.00, copper 0 and gold 250: (3.00 − 1.00) × 100 = 200. Rounding to
                    // the nearest coin absorbs double error.
                    if (goldDeduction + silverDeduction + copperDeduction > discountPrice + invitePriceTotal) {
                        int goldDiff = new BigDecimal((discountPrice + invitePriceTotal - silverDeduction - copperDeduction) * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        // An equal value is not rewritten, which avoids re-entering with the same
                        // text; a non-positive remainder clears the field.
                        if (goldDiff != goldNum) {
                            goldInput.setText(goldDiff > 0 ? goldDiff + "" : "");
                            goldInput.setSelection(goldInput.getText().length());
                        }
                    }
                } else {
                    goldDeduction = 0;
                }
                // Zero shows as -¥0, any other value with two decimals, such as -¥2.50.
                deductionGoldView.setText(goldDeduction == 0 ? "-¥0" : ("-¥" + String.format("%.2f", goldDeduction)));
                refreshPriceViews();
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
                // Same rules as the gold listener, with silverCoinCount as the cap and
                // silverDeduction as the value.
                String inputText = silverInput.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    int silverNum = Integer.parseInt(inputText);
                    if (silverNum == 0) {
                        silverInput.setText("");
                        return;
                    } else if (silverNum > silverCoinCount) {
                        if (inputText.length() > 0) {
                            silverInput.setText(new StringBuilder(inputText).deleteCharAt(inputText.length() - 1).toString());
                            if (inputText.length() > 1) {
                                silverInput.setSelection(silverInput.getText().length());
                            }
                        }
                        return;
                    }
                    silverDeduction = silverNum / 100.0;
                    if (goldDeduction + silverDeduction + copperDeduction > discountPrice + invitePriceTotal) {
                        // Remainder left by gold and copper, in silver coins, rounded half up.
                        int silverDiff = new BigDecimal((discountPrice + invitePriceTotal - goldDeduction - copperDeduction) * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        if (silverDiff != silverNum) {
                            silverInput.setText(silverDiff > 0 ? silverDiff + "" : "");
                            silverInput.setSelection(silverInput.getText().length());
                        }
                    }
                } else {
                    silverDeduction = 0;
                }
                deductionSilverView.setText(silverDeduction == 0 ? "-¥0" : ("-¥" + String.format("%.2f", silverDeduction)));
                refreshPriceViews();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        copperInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rules as the gold listener, with copperCoinCount as the cap and
                // copperDeduction as the value.
                String inputText = copperInput.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    int copperNum = Integer.parseInt(inputText);
                    if (copperNum == 0) {
                        copperInput.setText("");
                        return;
                    } else if (copperNum > copperCoinCount) {
                        if (inputText.length() > 0) {
                            copperInput.setText(new StringBuilder(inputText).deleteCharAt(inputText.length() - 1).toString());
                            if (inputText.length() > 1) {
                                copperInput.setSelection(copperInput.getText().length());
                            }
                        }
                        return;
                    }
                    copperDeduction = copperNum / 100.0;
                    if (goldDeduction + silverDeduction + copperDeduction > discountPrice + invitePriceTotal) {
                        // Remainder left by gold and silver, in copper coins, rounded half up.
                        int copperDiff = new BigDecimal((discountPrice + invitePriceTotal - goldDeduction - silverDeduction) * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        if (copperDiff != copperNum) {
                            copperInput.setText(copperDiff > 0 ? copperDiff + "" : "");
                            copperInput.setSelection(copperInput.getText().length());
                        }
                    }
                } else {
                    copperDeduction = 0;
                }
                deductionCopperView.setText(copperDeduction == 0 ? "-¥0" : ("-¥" + String.format("%.2f", copperDeduction)));
                refreshPriceViews();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must be injected here, before loadPayDetail at the end of this method uses
        // it.
        DaggerSeckillComponent.builder()
                .seckillModule(new SeckillModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);
        // Every Intent value defaults to 0 when its extra is missing, so with no coin extras all
        // inputs are capped at 0.
        seckillId = getIntent().getLongExtra("id", 0);
        goldCoinCount = getIntent().getIntExtra("goldCoin", 0);
        silverCoinCount = getIntent().getIntExtra("silverCoin", 0);
        copperCoinCount = getIntent().getIntExtra("copperCoin", 0);
        discountPrice = getIntent().getDoubleExtra("discountPrice", 0);
        nextPrice = getIntent().getDoubleExtra("nextPrice", 0);
        goldRestView.setText(goldCoinCount + "");
        silverRestView.setText(silverCoinCount + "");
        copperRestView.setText(copperCoinCount + "");
        goodPriceView.setText("¥" + String.format("%.2f", discountPrice));
        // Each invite adds half of nextPrice; for example, nextPrice 10.00 shows ¥5.00 per invite.
        invitePriceView.setText("¥" + String.format("%.2f", nextPrice / 2));
        // Shows the base totals before any coin or invite input, so payAmount equals discountPrice
        // at this point.
        refreshPriceViews();
        ((DetailPresenter) presenter).loadPayDetail(seckillId);
    }

    /**
     * Recomputes the totals from the current fields. Every input or invite change must call this,
     * because submitOrder and showResult read payAmount and deductionTotal.
     */
    private void refreshPriceViews() {
        deductionTotal = goldDeduction + silverDeduction + copperDeduction;
        totalPrice = discountPrice + invitePriceTotal;
        // With no coins, 3 invites at 5.00 and a 20.00 item, totalPrice is 35.00 and payAmount
        // 35.00.
        payAmount = totalPrice - deductionTotal;
        allPriceView.setText("总计 ¥" + String.format("%.2f", totalPrice));
        reducePriceView.setText("优惠 ¥" + String.format("%.2f", deductionTotal));
        SpannableString needPaySpan = new SpannableString("待支付 ¥" + String.format("%.2f", payAmount));
        // In "待支付 ¥…" index 3 is the space after the three-character label and index 5 is the
        // first digit after ¥. The colour therefore covers " ¥amount" and the 1.5× size covers
        // only the digits.
        needPaySpan.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 3, needPaySpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        needPaySpan.setSpan(new RelativeSizeSpan(1.5f), 5, needPaySpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        needToPayView.setText(needPaySpan);
        SpannableString payPriceSpan = new SpannableString("实付 ¥" + String.format("%.2f", payAmount));
        // In "实付 ¥…" index 2 is the space after the two-character label, so the colour covers "
        // ¥amount".
        payPriceSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 2, payPriceSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        payPriceView.setText(payPriceSpan);
    }

    @Override
    public void showData(Object o) {
        // Casts any payload to a string-keyed map and passes it on to onMapReceived.
        onMapReceived((Map<String, Object>) o);
    }

    @Override
    public void showLoading() {

    }

    public void onMapReceived(Map<String, Object> response) {

    }

    /**
     * Needs initPayPopup, which runs only after a successful showPayDetail. The window is dimmed to
     * half here, and the dismiss listener restores it.
     */
    public void showPayPopup() {
        payPopupWindow.setFocusable(true);
        // With focusable set, a background drawable lets the popup close on an outside touch or a
        // back press.
        payPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        payPopupWindow.setAnimationStyle(R.style.popupAnimation);
        payPopupWindow.showAtLocation(uploadOrderView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismissPayPopup() {
        payPopupWindow.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the popup shows, 1 after it
     * closes.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    // Runs the Alipay payment off the main thread and posts the result to payHandler
    private class PayRunnable implements Runnable {
        private String payInfo = "";

        public PayRunnable(String payInfo) {
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            // payV2 blocks until the Alipay flow ends, which is why this runs on a worker thread;
            // true asks the SDK to show its loading view.
            PayTask alipay = new PayTask(SeckillUploadOrderActivity.this);
            Map<String, String> result = alipay.payV2(payInfo, true);

            // what = 1 is the only code payHandler acts on; the raw result map travels in obj.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        }
    }

    /**
     * Created during construction on the main thread, so it handles messages there, where toasts
     * and startActivity are allowed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShortToast("支付成功");
                    // Both outcomes leave this screen: success opens the result page, and any
                    // other status opens the order list after a toast with the status and result.
                    startActivity(new Intent(SeckillUploadOrderActivity.this, SeckillResultActivity.class).putExtra("isSuccess", true));
                    finish();
                } else {
                    LogUtils.error("pay", "支付失败" + payResult.getResultStatus() + payResult.getResult());
                    ToastUtils.showShortToast("支付失败" + payResult.getResultStatus() + payResult.getResult());
                    startActivity(new Intent(SeckillUploadOrderActivity.this, MineOrderActivity.class));
                    finish();
                }
            }
        }
    };

    @Override
    public void showPayOrder(Map map) {
        // Numbers in these maps arrive as Double, so 200 is compared after unboxing. On 200 the
        // data field, turned into text, is the Alipay order string paid on a new thread.
        java.lang.Double code = (java.lang.Double) map.get("code");
        String msg = map.get("msg") + "";
        if (code == 200) {
            PayRunnable payRunnable = new PayRunnable(map.get("data") + "");
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showResult(ResultBean resultBean) {
        // Reply to submitSeckillOrder; the code is a Double and is unboxed for the comparisons
        // below.
        java.lang.Double code = resultBean.getCode();
        String msg = resultBean.getMsg();
        if (code == 200) {
            // A zero payment is payAmount rounded to two decimals, as shown by refreshPriceViews.
            if (new BigDecimal(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).signum() == 0) {
                //当待付金额为0时，直接跳转结果页
                startActivity(new Intent(this, SeckillResultActivity.class).putExtra("isSuccess", true));
                // Nothing is left to pay, so no payment step or order id is needed.
                finish();
            } else {
                // Kept for the Alipay branch of onClick, which sends it to payOrder.
                orderId = resultBean.getData();
                showPayPopup();
            }
        } else if (code == 400) {
            ToastUtils.showShortToast(msg);
            // Code 400 ends on the result page with isSuccess false.
            startActivity(new Intent(this, SeckillResultActivity.class).putExtra("isSuccess", false));
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            // Code 401 opens login without finishing, so this screen stays under it.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Invite cap from the reply's severalPeople; 0 hides both invite rows.
     */
    int inviteMaxNum;
    /**
     * Both come from the Intent: discountPrice is the item price, and each invite adds half of
     * nextPrice.
     */
    private double nextPrice, discountPrice;
    /**
     * Flags from the pay detail reply; a false coin flag hides that coin's input and deduction
     * rows.
     */
    boolean goldenEnabled, silverEnabled, copperEnabled, aliPayEnabled, wxPayEnabled;
    private TextView goodNameView, goodNumView, goodPriceView;

    @Override
    public void showPayDetail(Map map) {
        // Reply to loadPayDetail. Only this success path calls initPayPopup, so showPayPopup and
        // the confirm click need it to have run first.
        java.lang.Double code = (java.lang.Double) map.get("code");
        String msg = map.get("msg") + "";
        if (code == 200) {
            Map<String, Object> results = (Map<String, Object>) map.get("data");
            // Each cast takes a Boolean under these keys from the reply's data map.
            goldenEnabled = (boolean) results.get("golden");
            silverEnabled = (boolean) results.get("silver");
            copperEnabled = (boolean) results.get("copper");
            aliPayEnabled = (boolean) results.get("aliPay");
            wxPayEnabled = (boolean) results.get("wXPay");
            if (!goldenEnabled) {
                goldenLayout.setVisibility(View.GONE);
                goldenMinusLayout.setVisibility(View.GONE);
            }
            if (!silverEnabled) {
                silverLayout.setVisibility(View.GONE);
                silverMinusLayout.setVisibility(View.GONE);
            }
            if (!copperEnabled) {
                copperLayout.setVisibility(View.GONE);
                copperMinusLayout.setVisibility(View.GONE);
            }
            // Numbers arrive as Double, for example 3.0, which becomes the int 3.
            inviteMaxNum = (int) ((java.lang.Double) results.get("severalPeople")).doubleValue();
            if (inviteMaxNum == 0) {
                numLayout.setVisibility(View.GONE);
                inviteNumLayout.setVisibility(View.GONE);
            } else {
                numLayout.setVisibility(View.VISIBLE);
                inviteNumLayout.setVisibility(View.VISIBLE);
            }
            // Later checks override earlier ones: only Alipay gives {支付宝}, only WeChat gives {微信},
            // and both give both. With neither enabled, the earlier two-mode array stays.
            if (aliPayEnabled) {
                payModeNames = new String[]{"支付宝"};
            }
            if (wxPayEnabled) {
                payModeNames = new String[]{"微信"};
            }
            if (aliPayEnabled && wxPayEnabled) {
                payModeNames = new String[]{"支付宝", "微信"};
            }
            // The counter runs from 0 to inviteMaxNum and starts at 0, matching invitePriceTotal
            // of 0.
            cartOperateView.setMinNum(0);
            cartOperateView.setMaxNum(inviteMaxNum);
            cartOperateView.setNum(0);
            cartOperateView.setIOperateClickLisener(new CartOperateView.OnCartOperateListener() {
                @Override
                public void onAdd() {
                    inviteNumView.setText("x" + cartOperateView.getNum());
                    // For example, 2 invites with nextPrice 10.00 add 10.00 to the total.
                    invitePriceTotal = cartOperateView.getNum() * (nextPrice / 2);
                    refreshPriceViews();
                }

                @Override
                public void onMinus() {
                    inviteNumView.setText("x" + cartOperateView.getNum());
                    invitePriceTotal = cartOperateView.getNum() * (nextPrice / 2);
                    refreshPriceViews();
                    // Removing an invite can leave the coin deductions above the new total.
                    // Rewriting each field with its own text re-runs its listener, which trims
                    // that field to the remaining price.
                    if (deductionTotal > totalPrice) {
                        goldInput.setText(goldInput.getText().toString());
                        silverInput.setText(silverInput.getText().toString());
                        copperInput.setText(copperInput.getText().toString());
                    }
                }

                @Override
                public void onMax() {

                }
            });
            // Built after payModeNames is final, so the adapter gets only the enabled modes.
            initPayPopup();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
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
                submitOrder();
                break;
            case R.id.tv_confirm_pay:
                // Uses the mode selected in the popup. Alipay sends the stored orderId to payOrder
                // and closes the popup; WeChat only shows a not-supported toast.
                String payMode = payModeAdapter.getPayModes()[payModeAdapter.getSelectedIndex()];
                if (payMode.equals("支付宝")) {
                    ((DetailPresenter) presenter).payOrder(orderId);
                    dismissPayPopup();
                } else if (payMode.equals("微信")) {
                    ToastUtils.showShortToast("暂不支持");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty coin fields count as 0. The invite, deduction and pay amounts are the values from the
     * last refreshPriceViews run.
     */
    private void submitOrder() {
        String goldAmount = goldInput.getText().toString();
        String silverAmount = silverInput.getText().toString();
        String copperAmount = copperInput.getText().toString();
        int goldAmountInt = TextUtils.isEmpty(goldAmount) ? 0 : Integer.valueOf(goldAmount);
        int silverAmountInt = TextUtils.isEmpty(silverAmount) ? 0 : Integer.valueOf(silverAmount);
        int copperAmountInt = TextUtils.isEmpty(copperAmount) ? 0 : Integer.valueOf(copperAmount);
        // Submits when the amount due, rounded to cents, is zero or any pay mode is enabled;
        // otherwise only a toast is shown. The three amounts are sent as two-decimal strings.
        if (new BigDecimal(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).signum() == 0 || aliPayEnabled || wxPayEnabled) {
            ((DetailPresenter) presenter).submitSeckillOrder(seckillId,
                    cartOperateView.getNum(),
                    goldAmountInt,
                    silverAmountInt,
                    copperAmountInt,
                    String.format("%.2f", invitePriceTotal),
                    String.format("%.2f", deductionTotal),
                    String.format("%.2f", payAmount));
        } else {
            ToastUtils.showShortToast("请输入正确的金币数量");
        }
    }
}
