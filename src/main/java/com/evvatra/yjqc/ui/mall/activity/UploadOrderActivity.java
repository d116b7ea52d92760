/*
 * Order-confirmation screen: it reads the selected goods, coin balances, seats, room order and
 * discount rates from the launching Intent, then computes the goods total and shows the price
 * breakdown. Two text watchers turn gold and silver coin input into cash deductions, capped by the
 * balance and by what remains of the total. Each of them calls refreshPrices, which writes
 * payPrice and totalDiscount. submitOrder then sends those values, with the goods, coins and
 * appointment time, through the presenter as URL-encoded JSON. A successful result either ends the
 * flow, when the pay price is zero, or opens the payment popup. A payment result posted back from
 * a worker thread moves the user to a result or order-list screen.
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.pay.PayResult;
import com.evvatra.yjqc.jc.adapter.SelectPayModeAdapter;
import com.evvatra.yjqc.jc.adapter.UploadOrderGoodAdapter;
import com.evvatra.yjqc.jc.b.profile.ProfilePresenter;
import com.evvatra.yjqc.jc.b.profile.ProfileView;
import com.evvatra.yjqc.jc.uploadorder.UploadOrderComponent;
import com.evvatra.yjqc.jc.uploadorder.UploadOrderModule;
import com.evvatra.yjqc.model.ResultBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.evvatra.yjqc.ui.seckill.SeckillResultActivity;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Acts as the click handler for its own widgets and as the ProfileView that receives the
 * presenter's showResult and showInfo replies.
 */
public class UploadOrderActivity extends BaseCommonActivity implements View.OnClickListener, ProfileView {



    /** 底部弹出列表 */
    private View rootView,payModeView,topView;
    /**
     * Full-screen popup holding the pay-mode list. It dims the window when shown and restores the
     * dim level on dismiss.
     */
    private PopupWindow payPopupWindow;
    /** 弹出框内容 */
    private RecyclerView payModeRecycler;
    private SelectPayModeAdapter payModeAdapter;
    private TextView confirmPayButton;
    /** 时间选择 */
    private OptionsPickerView  timePicker;
    /**
     * Picker levels are index-aligned: dayOptions[d] owns hourOptions[d], and hourOptions[d][h]
     * owns minuteOptions[d][h].
     */
    private List<String> dayOptions;
    private List<List<String>> hourOptions ;
    private List<List<List<String>>> minuteOptions;
    /**
     * Indexed by the day-of-week value minus one, so a value of 1 maps to 周日.
     */
    private String[] weekdayNames = new String[]{"周日","周一","周二","周三","周四","周五","周六"};
    /**
     * Its confirm callback returns RESULT_OK to the caller and closes this screen.
     */
    private PopupDialogHelper soldoutDialog;

    /**
     * Comma-separated seat string; when present, it sets seatCount and replaces the
     * appointment-time choice.
     */
    private String seats;
    private UploadOrderGoodAdapter goodsAdapter;
    private EditText goldInput;
    /**
     * The deductions are cash amounts, one coin being 0.01 (150 coins give 1.50). goodsTotal is
     * built once in initData, and refreshPrices truncates it to cents.
     */
    private double goldDeduction, silverDeduction, goodsTotal;
    /**
     * Upper bounds for the coin inputs, taken from the Intent. A typed value above them loses its
     * last digit.
     */
    private int goldCoinBalance, silverCoinBalance;
    /**
     * Both are written only by refreshPrices; submitOrder sends them and showResult checks
     * payPrice.
     */
    private double totalDiscount, payPrice;
    private String appointTime;
    private EditText silverInput;
    /**
     * Zero from the Intent defaults means "not set"; submitOrder then sends these ids as null.
     */
    private Long roomOrderId, storeId;
    /**
     * vipDiscount defaults to 1.0, which takes nothing off. discountRate applies only when
     * discountId is non-zero, and then the two rates multiply.
     */
    private double vipDiscount, discountRate;
    /**
     * Non-zero selects the combined rate vipDiscount × discountRate in the deduction caps and in
     * refreshPrices.
     */
    private Long discountId;
    private String remark = "";
    /**
     * Defaults to 1, so prices and quantities are unchanged when no seats are passed.
     */
    private int seatCount = 1;
    private TextView goldRestText, silverRestText;
    private TextView deductionGoldText, deductionSilverText, deductionActivityText, deductionAccountDiscountText;
    private TextView activityText, accountDiscountText;
    private TextView allPriceText, reducePriceText, payPriceText, needToPayText, showMoreText;
    private TextView remarkText;
    private TextView seatsText, appointTimeText;
    private LinearLayout appointTimeLayout, activityDiscountLayout;
    private RecyclerView goodsRecycler;
    /**
     * Raw goods maps from the Intent. The adapter is given this same list, so the code clears and
     * refills it in place rather than replacing it.
     */
    private List<Map<String, Object>> goodsList;

    /**
     * These switches tell BaseCommonActivity to color the status bar and to skip skinning, the
     * shared header and the loading view. The title is set by hand in initWidget.
     */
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
        return R.layout.activity_upload_order;
    }

    /** 初始化界面 */
    @Override
    protected void initWidget() {

        ((TextView)findView(R.id.tv_title)).setText("提交订单");
        seatsText = (TextView) findView(R.id.tv_seats);
        goldInput = (EditText) findView(R.id.et_gold);
        silverInput = (EditText) findView(R.id.et_silver);
        goldRestText = (TextView) findView(R.id.tv_gold_rest);
        silverRestText = (TextView) findView(R.id.tv_silver_rest);
        deductionGoldText = (TextView) findView(R.id.tv_deduction_gold);
        deductionSilverText = (TextView) findView(R.id.tv_deduction_silver);
        deductionActivityText = (TextView) findView(R.id.tv_deduction_activity);
        deductionAccountDiscountText = (TextView) findView(R.id.tv_deduction_account_discount);
        activityText = (TextView) findView(R.id.tv_activity);
        accountDiscountText = (TextView) findView(R.id.tv_account_discount);
        allPriceText = (TextView) findView(R.id.tv_all_price);
        reducePriceText = (TextView) findView(R.id.tv_reduce_price);
        payPriceText = (TextView) findView(R.id.tv_pay_price);
        needToPayText = (TextView) findView(R.id.tv_need_to_pay);
        showMoreText = (TextView) findView(R.id.tv_show_more);
        remarkText = (TextView) findView(R.id.tv_remark);
        activityDiscountLayout = (LinearLayout) findView(R.id.ll_activity_discount);
        topView = findView(R.id.v_top);
        appointTimeLayout = (LinearLayout) findView(R.id.ll_appoint_time);
        appointTimeText = (TextView) findView(R.id.tv_appoint_time);
        goodsRecycler = (RecyclerView) findView(R.id.recycler_goods);
        // The goods list starts empty and is filled in initData; the adapter is bound to it now so
        // that notifyDataSetChanged can redraw it later.
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsList = new ArrayList<>();
        goodsAdapter = new UploadOrderGoodAdapter();
        goodsAdapter.setData(goodsList);
        goodsRecycler.setAdapter(goodsAdapter);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);
        findView(R.id.ll_remark).setOnClickListener(this);
        appointTimeLayout.setOnClickListener(this);

        // 底部弹出框
        initPayPopup();
        // 输入框监听
        initInputListeners();

        // Shown only when there are more than three goods; tapping it makes the adapter show every
        // row and then hides the link.
        showMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreText.setVisibility(View.GONE);
                goodsAdapter.setShowAll(true);
                goodsAdapter.notifyDataSetChanged();
            }
        });

        soldoutDialog = new PopupDialogHelper(this);
        soldoutDialog.setOnSoldoutListener(new PopupDialogHelper.SoldOutListener() {
            @Override
            public void onConfirm() {
                setResult(RESULT_OK);
                UploadOrderActivity.this.finish();
            }
        });
    }

    /** 初始化底部弹出框 */
    private void initPayPopup() {
        // This separately inflated copy of the page layout is used as the anchor view passed to
        // showAtLocation in showPayDialog.
        rootView = getLayoutInflater().inflate(R.layout.activity_upload_order, null, false);
        payModeView = getLayoutInflater().inflate(R.layout.pop_select_pay_mode, null,false);
        payModeView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayDialog();
            }
        });
        // The popup is sized MATCH_PARENT so that the bg view covers the screen; tapping bg
        // dismisses the popup.
        payPopupWindow  = new PopupWindow(payModeView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every dismissal path, whether a bg tap, back press or pay confirm, lands here and undoes
        // the 0.5 dim set in showPayDialog.
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        payModeRecycler = (RecyclerView) payModeView.findViewById(R.id.recycler_pay);
        payModeRecycler.setLayoutManager(new LinearLayoutManager(this));
        payModeAdapter = new SelectPayModeAdapter();
        payModeRecycler.setAdapter(payModeAdapter);
        confirmPayButton = (TextView) payModeView.findViewById(R.id.tv_confirm_pay);
        confirmPayButton.setOnClickListener(this);
    }

    /** 输入框监听器 */
    private void initInputListeners() {
        // The gold watcher keeps goldDeduction within both the balance and the remaining payable
        // amount. Each setText inside it re-enters this same callback with the corrected text, so
        // one keystroke can trigger several passes.
        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // It reads the field rather than the callback arguments, so a nested pass always
                // sees the latest text.
                String tempGoldAmount = goldInput.getText().toString();
                if (!TextUtils.isEmpty(tempGoldAmount)) {
                    int realAmount = Integer.parseInt(tempGoldAmount);
                    // 数量为0, 重置
                    if (realAmount == 0) {
                        goldInput.setText("");
                        return;
                    }
                    // 输入数量超过余额, 删除最后一位数字
                    if (realAmount > goldCoinBalance) {
                        if (tempGoldAmount.length() > 0) {
                            // Typing past the balance drops the newest digit; for example, with a
                            // balance of 500, "5003" becomes "500". Because the overflow pass
                            // returns early, the deduction is recomputed on the nested pass.
                            goldInput.setText(new StringBuilder(tempGoldAmount).deleteCharAt(tempGoldAmount.length() - 1).toString());
                            // 最后一位删除至0前, 保持在尽头
                            if (tempGoldAmount.length() > 1) {
                                // After "9" is cut to "" there is nothing to select, so the cursor
                                // is only moved when at least one digit remains.
                                goldInput.setSelection(goldInput.getText().length());
                            }
                        }
                        return;
                    }

                    // 实付金额根据新输入金额减少
                    goldDeduction = ((double) realAmount) / 100;
                    // 抵扣超过总价, 根据总价调整金币
                    if (0 != discountId) {
                        // Sum of coin deductions and the discount share of the total. Example:
                        // with total 100, vipDiscount 0.9 and discountRate 0.8, the share is 100 ×
                        // (1 − 0.72) = 28, so gold plus silver may reach at most 72.
                        if (goldDeduction + silverDeduction + goodsTotal * (1 - vipDiscount * discountRate) > goodsTotal) {
                            // Cap, in coins, for the gold remaining after silver and the discount
                            // share, rounded half-up. With the numbers above and silver at 10.00
                            // it is (100 − 10 − 28) × 100 = 6200.
                            int tempGoldCount = new BigDecimal((goodsTotal - silverDeduction - goodsTotal * (1 - vipDiscount * discountRate)) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            if (tempGoldCount != realAmount) {
                                // Rewriting the text starts a nested pass with the capped value.
                                // That pass no longer exceeds the total, so the recursion stops
                                // there.
                                goldInput.setText(tempGoldCount + "");
                                goldInput.setSelection(goldInput.getText().length());
                            }
                        }
                    } else {
                        // Without an activity discount only the VIP rate counts. For example,
                        // total 100 at 0.9 leaves 90 for the coins, so a gold input of 10000 is
                        // rewritten to 9000.
                        if (goldDeduction + silverDeduction + goodsTotal * (1 - vipDiscount) > goodsTotal) {
                            int tempGoldCount = new BigDecimal((goodsTotal - silverDeduction - goodsTotal * (1 - vipDiscount)) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            if (tempGoldCount != realAmount) {
                                goldInput.setText(tempGoldCount + "");
                                goldInput.setSelection(goldInput.getText().length());
                            }
                        }
                    }
                } else {
                    // An empty field, including the one produced by the zero reset, means no gold
                    // deduction.
                    goldDeduction = 0;
                }
                // The label always shows two decimals, except for an exact zero, which reads
                // "-¥0".
                deductionGoldText.setText(goldDeduction == 0 ? "-¥0" : ("-¥" + String.format("%.2f", goldDeduction)));
                // 刷新付款金额
                refreshPrices();

            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Mirror of the gold watcher for silver, with the same re-entrant setText passes.
        silverInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                String tempSilverAmount = silverInput.getText().toString();
                if (!TextUtils.isEmpty(tempSilverAmount)) {
                    int realAmount = Integer.parseInt(tempSilverAmount);
                    // 数量为0, 重置
                    if (realAmount == 0) {
                        silverInput.setText("");
                        return;
                    }
                    // 输入数量超过余额, 删除最后一位数字
                    if (realAmount > silverCoinBalance) {
                        if (tempSilverAmount.length() > 0) {
                            // Same last-digit trim as for gold, for example "1234" becoming "123"
                            // when the balance is below 1234.
                            silverInput.setText(new StringBuilder(tempSilverAmount).deleteCharAt(tempSilverAmount.length() - 1).toString());
                            //最后一位删除至0前, 保持在尽头
                            if (tempSilverAmount.length() > 1) {
                                silverInput.setSelection(silverInput.getText().length());
                            }
                        }
                        return;
                    }

                    // 实付金额根据新输入金额减少
                    silverDeduction = (double) realAmount / 100;
                    // 抵扣超过总价, 根据总价调整银币
                    if (0 != discountId) {
                        if (goldDeduction + silverDeduction + goodsTotal * (1 - vipDiscount * discountRate) > goodsTotal) {
                            // Here the cap subtracts the gold deduction instead of silver. With
                            // total 100, a combined share of 28 and gold at 72, the cap is 0.
                            int tempSilverCount = new BigDecimal((goodsTotal - goldDeduction - goodsTotal * (1 - vipDiscount * discountRate)) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            if (tempSilverCount != realAmount) {
                                // A cap of zero or less empties the field, so the nested pass sets
                                // silverDeduction to 0 instead of showing "0".
                                silverInput.setText(tempSilverCount > 0 ? (tempSilverCount + "") : "");
                                silverInput.setSelection(silverInput.getText().length());
                            }
                        }
                    } else {
                        if (goldDeduction + silverDeduction + goodsTotal * (1 - vipDiscount) > goodsTotal) {
                            int tempSilverCount = new BigDecimal((goodsTotal - goldDeduction - goodsTotal * (1 - vipDiscount)) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            if (tempSilverCount != realAmount) {
                                silverInput.setText(tempSilverCount > 0 ? (tempSilverCount + "") : "");
                                silverInput.setSelection(silverInput.getText().length());
                            }
                        }
                    }
                } else {
                    // An empty field means no silver deduction.
                    silverDeduction = 0;
                }
                // 更新抵扣积分金额
                deductionSilverText.setText(silverDeduction == 0 ? "-¥0" : ("-¥" + String.format("%.2f", silverDeduction)));
                // 刷新付款金额
                refreshPrices();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }



    /** 初始化数据 */
    @Override
    protected void initData() {

        // This builder injects the dependencies into the activity; the presenter it provides is
        // cast to ProfilePresenter when submitting and paying.
        UploadOrderComponent.builder()
                .setModule(new UploadOrderModule(this))
                .setAppComponent(App.getMainComponent())
                .build()
                .inject(this);


        // A room-order flow needs no appointment, so the time row and the top view are hidden.
        roomOrderId = getIntent().getLongExtra("roomOrderId", 0);
        appointTime = getIntent().getStringExtra("time");
        if (0 != roomOrderId) {
            appointTimeLayout.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        }
        discountId = getIntent().getLongExtra("discountId", 0);
        // Example: a rate of 0.8 is shown as "8.0折" in the activity row.
        discountRate = getIntent().getDoubleExtra("discount", 0.0);
        if (0 != discountId) {
            activityDiscountLayout.setVisibility(View.VISIBLE);
            deductionActivityText.setText((discountRate * 10) + "折");
        }
        storeId = getIntent().getLongExtra("storeId", 0);
        // Balances shown next to the inputs; they cap the watchers' input.
        goldCoinBalance = getIntent().getIntExtra("goldCoin", 0);
        silverCoinBalance = getIntent().getIntExtra("silverCoin", 0);
        goldRestText.setText(goldCoinBalance + "");
        silverRestText.setText(silverCoinBalance + "");


        // 座位
        seats = getIntent().getStringExtra("seats");
        // Each seat multiplies the goods: "3,4" gives seatCount 2, and the adapter is told to
        // multiply by the same count.
        if (!TextUtils.isEmpty(seats)) {
            String[] seatArray = seats.split(",");
            goodsAdapter.setMultiplier(seatArray.length);
            seatCount = seatArray.length;
            appointTimeLayout.setVisibility(View.GONE);
            seatsText.setVisibility(View.VISIBLE);
            seatsText.setText("座位号：" + seats);
        } else {
            appointTimeLayout.setVisibility(View.VISIBLE);
            seatsText.setVisibility(View.GONE);
        }


        // The goods travel as a HashMap that wraps the list under the key selectedGoods. Each map
        // must carry "spec" (a boolean), "price" (a double) and "number" (an int), with an
        // optional "discountPrice".
        @SuppressWarnings("unchecked") List<Map<String, Object>> tempGoodsMapList = (List<Map<String, Object>>) ((HashMap<String, ?>) getIntent().getSerializableExtra("selectedGoods")).get("selectedGoods");
        goodsList.clear();
        goodsList.addAll(tempGoodsMapList);
        LogUtils.log("jc","size:"+goodsList.size());
        // More than three goods shows the "more" link.
        showMoreText.setVisibility(goodsList.size() > 3 ? View.VISIBLE : View.GONE);
        goodsAdapter.notifyDataSetChanged();
        for (int i = 0; i < goodsList.size(); i ++) {
            Map<String, Object> tempGoodsMap = goodsList.get(i);
            // Spec goods add option prices. Each paramList entry maps option indexes (skuIndex) to
            // counts, and paramVoList holds the option prices.
            boolean isSpec = (boolean) tempGoodsMap.get("spec");
            double specPrice = 0;
            if (isSpec) {
                List<Map<String, Object>> tempParamList = (List<Map<String, Object>>) tempGoodsMap.get("paramList");
                for (int j = 0; j < tempParamList.size(); j ++) {
                    if (tempParamList.get(j).containsKey("skuIndex")) {
                        HashMap<Integer, Integer> tempSkuMap = ((HashMap) ((Map) tempParamList.get(j)).get("skuIndex"));
                        List<Map<String, Object>> tempParamVoList = (List<Map<String, Object>>)  tempParamList.get(j).get("paramVoList");
                        for (Map.Entry<Integer, Integer> entry :tempSkuMap.entrySet()) {
                            int index = entry.getKey();
                            int count = entry.getValue();
                            // Example: skuIndex {0: 2} with option 0 priced 3.0 adds 6.0 to
                            // specPrice.
                            double tempPrice = (double) tempParamVoList.get(index).get("price");
                            specPrice = specPrice + tempPrice * count;
                        }
                    }
                }
            }

            // discountPrice replaces price when present. Example: price 20.0, specPrice 6.0,
            // seatCount 2 and number 1 add (20 + 6) × 2 × 1 = 52 to goodsTotal.
            if (tempGoodsMap.get("discountPrice") == null) {
                goodsTotal += (((((double) tempGoodsMap.get("price")) + specPrice) * seatCount) * ((int) tempGoodsMap.get("number")));
            } else {
                goodsTotal += (((((double) tempGoodsMap.get("discountPrice") + specPrice)) * seatCount) * ((int) tempGoodsMap.get("number")));
            }
        }

        dayOptions = new ArrayList<>();
        hourOptions = new ArrayList<>();
        minuteOptions = new ArrayList<>();

        List<String> todayHours = new ArrayList<>();
        List<String> next24Hours = new ArrayList<>();
        // Minute choices are 00, 05, 10, 20, 30, 40 and 50. Hour 24 gets only 00.
        List<String> mFiveMinutes = new ArrayList<>();//可选分钟
        List<String> mZeroMinutes = new ArrayList<>();//24时只有00分
        List<List<String>> todayMFiveMinutes = new ArrayList<>();//今天各小时的分钟
        List<List<String>> next24HoursMFiveMinutes = new ArrayList<>();//明天各小时的分钟



        // The hour lists below depend on the current hour, and the day labels depend on the day of
        // the week.
        int currentWeek = DateUtils.getDayOfWeek();
        int currentHour = DateUtils.getHour();
        mZeroMinutes.add("00分");


        mFiveMinutes.add("00分");
        mFiveMinutes.add("05分");
        mFiveMinutes.add("10分");
        mFiveMinutes.add("20分");

        mFiveMinutes.add("30分");
        mFiveMinutes.add("40分");
        mFiveMinutes.add("50分");

        // Today's hours start one after the current hour. At 21 that gives 22时, 23时 and 24时; at 23
        // only 24时 is left.
        for (int hour = currentHour + 1; hour <= 24; hour++) {
            todayHours.add(hour + "时");
            if(hour == 24)
                todayMFiveMinutes.add(mZeroMinutes);
            else
                todayMFiveMinutes.add(mFiveMinutes);
        }

        // Tomorrow offers every hour from 1时 to 24时.
        for (int hour = 1; hour <= 24; hour++) {
            next24Hours.add(hour + "时");
            if(hour == 24)
                next24HoursMFiveMinutes.add(mZeroMinutes);
            else
                next24HoursMFiveMinutes.add(mFiveMinutes);
        }


        hourOptions.add(todayHours);
        hourOptions.add(next24Hours);


        // The day value minus one indexes weekdayNames, so the day value must lie between 1 and 7.
        dayOptions.add("今天（" + weekdayNames[currentWeek - 1] +"）");

        // Day 7 wraps back to index 0 for tomorrow's label.
        if (currentWeek == 7) {
            dayOptions.add("明天（" + weekdayNames[0] +"）");
        } else {
            dayOptions.add("明天（" + weekdayNames[currentWeek] +"）");
        }
        for (int i = 0; i < dayOptions.size(); i++) {
            List<List<String>> tempMinuteOptions = new ArrayList<>();
        }
        minuteOptions.add(todayMFiveMinutes);
        minuteOptions.add(next24HoursMFiveMinutes);


        // This is read after the watchers are attached. refreshPrices runs once here so that the
        // labels reflect the loaded total before any coin is entered.
        vipDiscount = getIntent().getDoubleExtra("vipDiscount", 1.0);
        // Example: 0.95 is shown as "9.5折".
        deductionAccountDiscountText.setText(String.format("%.1f", vipDiscount * 10) + "折");
        refreshPrices();
    }

    /** 刷新价格 */
    private void refreshPrices() {
        // totalDiscount sums the coin deductions and the rate share. Example: total 100, rate 0.9
        // and gold 1.50 give 1.5 + 10 = 11.5.
        if (0 != discountId) {
            totalDiscount = goldDeduction + silverDeduction + goodsTotal * (1 - vipDiscount * discountRate);
        } else {
            totalDiscount = goldDeduction + silverDeduction + goodsTotal * (1 - vipDiscount);
        }
        // Continuing the example, 100 − 11.5 = 88.5.
        payPrice = goodsTotal - totalDiscount; //计算出优惠后的价格
        // The value is formatted to four places in Locale.US, so the decimal point stays a dot,
        // and then truncated to cents: 33.3367 becomes 33.33, never 33.34.
        payPrice = Double.valueOf("" + new BigDecimal(String.format(Locale.US, "%.4f", payPrice)).setScale(2, RoundingMode.DOWN)); //向下取整
        goodsTotal = Double.valueOf("" + new BigDecimal(String.format(Locale.US, "%.4f", goodsTotal)).setScale(2, RoundingMode.DOWN));  //向下取整
        // Recomputed from the truncated values, so total = pay + discount holds exactly as
        // displayed; for example, 100.00 − 88.50 = 11.50.
        totalDiscount = goodsTotal - payPrice; //剩下的就算优惠
        allPriceText.setText("总计 ¥" + String.format("%.2f", goodsTotal));
        reducePriceText.setText("优惠 ¥" + String.format("%.2f", totalDiscount));
        SpannableString payPriceSS = new SpannableString("待支付 ¥" + String.format("%.2f", payPrice));
        // In "待支付 ¥88.50" the color starts at index 3, the space before ¥. The 1.5× size starts at
        // index 5, the first digit.
        payPriceSS.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 3, payPriceSS.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        payPriceSS.setSpan(new RelativeSizeSpan(1.5f), 5, payPriceSS.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        needToPayText.setText(payPriceSS);
        SpannableString finalPriceSS = new SpannableString("实付 ¥" + String.format("%.2f", payPrice));
        // "实付 ¥" is one character shorter, so the color starts at index 2.
        finalPriceSS.setSpan(new ForegroundColorSpan(Color.parseColor("#e4393c")), 2, finalPriceSS.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        payPriceText.setText(finalPriceSS);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object data) {
        // Any data the presenter delivers here is assumed to be a map and is handed to
        // onOrderCreated, which does nothing with it.
        Map<String, Object> dataMap = (Map<String, Object>) data;
        onOrderCreated(dataMap);
    }

    public void onOrderCreated(Map<String, Object> data) {

    }

    /** 显示支付列表 */
    public void showPayDialog() {

        // Focusable with a background drawable, so back presses and outside touches can dismiss
        // the popup.
        payPopupWindow.setFocusable(true);
        payPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        payPopupWindow.setAnimationStyle(R.style.popupAnimation);
        // The popup is pinned to the bottom, and the window behind it is dimmed to half opacity
        // until the dismiss listener restores it.
        payPopupWindow.showAtLocation(rootView,Gravity.BOTTOM, 0,0);
        setWindowAlpha(0.5f);

    }

    /** 关闭支付列表 */
    public void dismissPayDialog(){
        payPopupWindow.dismiss();
    }

    /** 设置窗口透明度 */
    public void setWindowAlpha(float bgAlpha){
        // The alpha applies to the whole activity window, not just the popup.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void showInfo(Map data) {
        // The code is read as a double, which is how this map carries numbers.
        double code = (double) data.get("code");
        String msg = data.get("msg") + "";

        if (code == 200.0) {
            // On 200, the data field, as a string, becomes the payment parameters. PayRunnable
            // runs the payment off the main thread, and the outcome reaches payHandler.
            new Thread(new PayRunnable(data.get("data") + "")).start();

        } else if (code == 401.0) {
            ToastUtils.showShortToast(msg);

        } else
            ToastUtils.showShortToast(msg);
    }

    @Override
    public void showResult(ResultBean data) {
        // Codes other than 200, 340, 350 and 401 only show the message.
        double code = data.getCode();
        String msg = data.getMsg();

        if (code == 200.0) {
            // This decides from the pay price computed in refreshPrices, already truncated to
            // cents.
            if (payPrice == 0) {
                // A free order skips payment: it goes straight to the result screen, closes
                // TakeOrderActivity through the repository, and ends this screen.
                startActivity(new Intent(UploadOrderActivity.this, SeckillResultActivity.class).putExtra("isTakeOrder", true));
                BaseApplication.getAppComponent().getRepository().finishActivity(TakeOrderActivity.class);
                UploadOrderActivity.this.finish();
            } else {
                // Kept for the pay confirmation click, which passes it to payOrder.
                payOrderId = data.getData();
                showPayDialog();
            }
        } else if (code == 350.0) {
            // Codes 350 and 340 reuse the same dialog with types 1 and 2. Confirming it closes
            // this screen with RESULT_OK.
            soldoutDialog.showSoldOutDialog(msg, 1);
        } else if (code == 340.0) {
            soldoutDialog.showSoldOutDialog(msg, 2);
        } else if (code == 401.0) {
            // Code 401 shows the message and opens LoginActivity; this screen stays open.
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(UploadOrderActivity.this, LoginActivity.class));
        }
        else {
            ToastUtils.showShortToast(msg);
        }
    }




    /**
     * Null until showResult receives a 200 with a non-zero pay price. The confirm-pay click reads
     * it.
     */
    private Long payOrderId;

    /**
     * This handler is created on the main thread, so the worker's message is handled on the UI
     * thread, where navigation and toasts are allowed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked") Map<String, String> result = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                // Only status "9000" counts as success. Any other status opens the order list
                // instead, and both paths close TakeOrderActivity and this screen.
                if (TextUtils.equals(payResult.getResultStatus(),"9000")) {
                    ToastUtils.showShortToast("支付成功");
                    startActivity(new Intent(UploadOrderActivity.this, SeckillResultActivity.class).putExtra("isTakeOrder", true));
                    BaseApplication.getAppComponent().getRepository().finishActivity(TakeOrderActivity.class);
                    UploadOrderActivity.this.finish();
                } else {
                    // The raw status and result are logged and also shown in the toast.
                    LogUtils.log("jc","支付失败" + payResult.getResultStatus() + payResult.getResult());
                    ToastUtils.showShortToast("支付失败" + payResult.getResultStatus() + payResult.getResult());
                    startActivity(new Intent(UploadOrderActivity.this, MineOrderActivity.class));
                    BaseApplication.getAppComponent().getRepository().finishActivity(TakeOrderActivity.class);
                    UploadOrderActivity.this.finish();
                }
            }
        }
    };



    /**
     * Runs on its own thread because payV2 blocks until the payment UI returns. The result is
     * handed back through payHandler with what = 1.
     */
    private class PayRunnable implements Runnable {

        private String payParams = "";
        public PayRunnable(String payParams) {
            this.payParams = payParams;
        }

        @Override
        public void run() {
            // The second argument of payV2 is passed as true.
            Map<String, String> result = new PayTask(UploadOrderActivity.this).payV2(payParams, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            // The message uses what = 1, which is the only value payHandler handles.
            payHandler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // An order needs a room order, seats or a chosen appointment time before it can be
                // submitted.
                if (0 == roomOrderId && TextUtils.isEmpty(seats) && TextUtils.isEmpty(appointTime)) {
                    ToastUtils.showShortToast("请先选择预约时间");
                } else {
                    submitOrder();
                }
                break;
            case R.id.ll_appoint_time:
                showTimePicker();
                break;
            case R.id.ll_remark:
                startActivityForResult(new Intent(this, AddRemarkActivity.class).putExtra("remark", remark), 0);
                break;
            case R.id.tv_confirm_pay:
                // The selected index from the adapter picks the mode label. Only "支付宝" starts
                // payment; the other label shows a toast.
                int selectedIndex = payModeAdapter.getSelectedIndex();
                String[] payModes = payModeAdapter.getPayModes();
                String payMode = payModes[selectedIndex];
                if (payMode.equals("支付宝")) {
                    ((ProfilePresenter) presenter).payOrder(payOrderId);
                    // The popup closes right after the pay request, and its dismiss listener
                    // restores the window alpha.
                    dismissPayDialog();
                } else if (payMode.equals("微信")) {
                    ToastUtils.showShortToast("暂不支持");
                }
                break;
        }
    }

    /**
     * Builds the order payload from goodsList and the current price state. It relies on
     * refreshPrices having run, because it sends payPrice and totalDiscount as they stand.
     */
    private void submitOrder() {
        Map<String, Object> param = new HashMap<>();

        List<Map<String, Object>> goods = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i ++) {
            Map<String, Object> goodsMap = new HashMap<>();
            Map<String, Object> tempGoodsMap = goodsList.get(i);
            // For spec goods, every chosen option count becomes its own entry with label, value,
            // price, number and paramId. Non-spec goods send paramList as null.
            boolean isSpec = (boolean) tempGoodsMap.get("spec");
            if (isSpec) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> tempParamList = (List<Map<String, Object>>) tempGoodsMap.get("paramList");
                List<Map<String, Object>> paramList = new ArrayList<>();
                // 遍历规格参数列表
                for (int j = 0; j < tempParamList.size(); j ++) {
                    @SuppressWarnings("unchecked")
                    HashMap<Integer, Integer> tempSkuMap = ((HashMap) ((Map) tempParamList.get(j)).get("skuIndex"));
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> tempParamVoList = (List<Map<String, Object>>) ((Map) tempParamList.get(j)).get("paramVoList");
                    // 遍历每个参数的多个选项, 添加至参数列表
                    for (Map.Entry<Integer, Integer> entry : tempSkuMap.entrySet()) {
                        // For example, skuIndex {2: 1} adds one entry that takes label, price and
                        // id from paramVoList[2].
                        Map<String, Object> tempParamMap = new HashMap<>();
                        tempParamMap.put("label", ((Map) tempParamList.get(j)).get("label"));
                        int index = entry.getKey();
                        int count = entry.getValue();
                        tempParamMap.put("value", tempParamVoList.get(index).get("label"));
                        tempParamMap.put("price", tempParamVoList.get(index).get("price"));
                        tempParamMap.put("number", count);
                        // The id passes through its string form before Long.valueOf parses it.
                        tempParamMap.put("paramId", Long.valueOf(((Map) tempParamVoList.get(index)).get("id") + ""));
                        paramList.add(tempParamMap);
                    }
                }
                goodsMap.put("paramList", paramList);
            } else {
                goodsMap.put("paramList", null);
            }
            // Stringified ids such as "12.0" are sent as "12".
            goodsMap.put("goodsId", (tempGoodsMap.get("id") + "").replace(".0", ""));
            // Quantity is multiplied by the seat count: number 2 with 3 seats sends "6".
            goodsMap.put("number", String.valueOf((int) tempGoodsMap.get("number") * seatCount));
            goodsMap.put("price", tempGoodsMap.get("price") + "");
            goods.add(goodsMap);
        }
        param.put("goodsList", goods);
        param.put("remark", remark);
        // Prices are sent as two-decimal strings, using the already truncated payPrice.
        param.put("totalPrice", String.format("%.2f", payPrice));
        param.put("totalOffer", String.format("%.2f", totalDiscount));
        // A zero id means "unset" and is sent as JSON null. The same rule applies to storeId and
        // roomOrderId.
        param.put("discountId", discountId == 0 ? null : discountId);
        // The coin counts are read from the fields after the watchers have clamped them; an empty
        // field counts as 0.
        int tempGold = TextUtils.isEmpty(goldInput.getText().toString()) ? 0 : Integer.valueOf(goldInput.getText().toString());
        int tempSilver = TextUtils.isEmpty(silverInput.getText().toString()) ? 0 : Integer.valueOf(silverInput.getText().toString());
        param.put("silverCoin", tempSilver + "");
        param.put("goldCoin", tempGold + "");
        param.put("seatNumber", seats);
        param.put("gmtAppointment", appointTime);
        param.put("storeId", storeId == 0 ? null : storeId);
        param.put("roomOrderId", roomOrderId == 0 ? null : roomOrderId);
        param.put("takeaway", false);
        param.put("addressId", null);

        LogUtils.log("jc",new Gson().toJson(param));
        // The JSON is URL-encoded as UTF-8 before the presenter sends it. The encoding exception
        // is only printed.
        try {
            ((ProfilePresenter) presenter).submitOrdering(URLEncoder.encode(new Gson().toJson(param), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** 显示时间选择-底部弹出框 */
    private void showTimePicker(){
        // The keyboard is hidden first so that it does not cover the bottom picker.
        KeyboardUtils.hideSoftInput(UploadOrderActivity.this);
        timePicker = new OptionsPickerView.Builder(UploadOrderActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = dayOptions.get(options1)
                        + hourOptions.get(options1).get(options2)
                        + minuteOptions.get(options1).get(options2).get(options3);
                appointTimeText.setText(tx);
                // The appointment date is taken in GMT+8, whatever the device time zone is.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                // Any label without "今天" means tomorrow.
                if (!dayOptions.get(options1).contains("今天")) {
                    // Adding one to DAY_OF_YEAR rolls into the next month or year through
                    // Calendar's lenient default.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                }
                // The string is built without zero-padding, for example "Y-M-D 9:05:00", and hour
                // 24 yields "24:00:00".
                appointTime = calendar.get(Calendar.YEAR)
                        + "-"
                        + (calendar.get(Calendar.MONTH) + 1)
                        + "-"
                        + calendar.get(Calendar.DAY_OF_MONTH)
                        + " "
                        + hourOptions.get(options1).get(options2).replace("时", "")
                        + ":"
                        + (minuteOptions.get(options1).get(options2).get(options3)).replace("分", "")
                        + ":00";


                LogUtils.log("jc",appointTime);
            }
        })
                .build();
        // A new picker is built on every tap, so it always reflects the option lists prepared in
        // initData.
        timePicker.setPicker(dayOptions, hourOptions, minuteOptions);
        timePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the remark launch in onClick. A cancelled edit leaves the
        // previous remark unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            remark = data.getStringExtra("remark");
            remarkText.setText(remark);
        }
    }
}
