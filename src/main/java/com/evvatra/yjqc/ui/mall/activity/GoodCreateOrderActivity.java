/*
 * Lays out a goods order form and drives only local view state. initWidget binds the form views
 * and builds the pay-mode popup through initPopup. In onClick, the address row and the add-address
 * button toggle that button's visibility, submitting opens the popup, and confirming closes it and
 * reveals the success layout. The class is typed for a DetailPresenter delivering maps through
 * DetailContract, but no presenter call is made from the shown code.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.SelectPayModeAdapter;
import com.evvatra.yjqc.jc.b.detail.DetailPresenter;
import com.evvatra.yjqc.jc.b.detail.contract.DetailContract;
import com.evvatra.yjqc.view.RoundImageView;
import com.zenredor.commonlibrary.BaseCommonActivity;

import java.util.Map;

/**
 * The type arguments fix the delivered data as Map<String, Object> and the presenter as
 * DetailPresenter for BaseCommonActivity and DetailContract.
 */
public class GoodCreateOrderActivity extends BaseCommonActivity<Map<String, Object>, DetailPresenter> implements View.OnClickListener, DetailContract<Map<String, Object>> {
    private RoundImageView goodImage;
    private EditText msgInput, goldInput, silverInput;
    private TextView addressNameText, addressPhoneText, addressLocationText, goodNameText, goodPriceText, goodNumText, deliverModeText, phoneText, goldText, silverText, deductGoldText, deductSilverText, deductCopperText, allPriceText, reducePriceText, payPriceText, confirmPayText, needToPayText, successText, addAddressButton;

    private LinearLayout successLayout;

    private PopupWindow payPopup;

    private RecyclerView payRecycler;

    private SelectPayModeAdapter payModeAdapter;

    private View goodDetailView, payModeView;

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
        return R.layout.activity_good_create_order;
    }

    /**
     * onClick reads addAddressButton and successLayout, so they must be bound here before any
     * click arrives.
     */
    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("订单生成");
        goodImage = (RoundImageView) findView(R.id.iv_order);
        msgInput = (EditText) findView(R.id.et_msg);
        goldInput = (EditText) findView(R.id.et_gold);
        silverInput = (EditText) findView(R.id.et_silver);

        addressNameText = (TextView) findView(R.id.tv_address_name);
        addressPhoneText = (TextView) findView(R.id.tv_address_phone);
        addressLocationText = (TextView) findView(R.id.tv_address_location);
        addAddressButton = (TextView) findView(R.id.btn_add_address);
        goodNameText = (TextView) findView(R.id.tv_good_name);
        goodPriceText = (TextView) findView(R.id.tv_good_price);
        goodNumText = (TextView) findView(R.id.tv_good_num);
        deliverModeText = (TextView) findView(R.id.tv_deliver_mode);
        phoneText = (TextView) findView(R.id.tv_phone);
        goldText = (TextView) findView(R.id.tv_gold);
        silverText = (TextView) findView(R.id.tv_silver);
        deductGoldText = (TextView) findView(R.id.tv_deduction_gold);
        deductSilverText = (TextView) findView(R.id.tv_deduction_silver);
        deductCopperText = (TextView) findView(R.id.tv_deduction_copper);
        allPriceText = (TextView) findView(R.id.tv_all_price);
        reducePriceText = (TextView) findView(R.id.tv_reduce_price);
        payPriceText = (TextView) findView(R.id.tv_pay_price);
        needToPayText = (TextView) findView(R.id.tv_need_to_pay);
        successText = (TextView) findView(R.id.tv_success);
        successLayout = (LinearLayout) findView(R.id.ll_success);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);
        findView(R.id.rl_address).setOnClickListener(this);
        findView(R.id.btn_add_address).setOnClickListener(this);

        // initPopup runs last; it creates confirmPayText, so the tv_confirm_pay branch of onClick
        // only fires after this call.
        initPopup();
    }

    /**
     *
     * 支付弹窗初始化
     *
     */
    private void initPopup() {
        // The pay-mode layout is inflated detached; only the PopupWindow created below ever shows
        // it.
        payModeView = getLayoutInflater().inflate(R.layout.pop_select_pay_mode, null, false);
        payModeView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bg area around the pay options closes the popup directly.
                payPopup.dismiss();
            }
        });
        // goodDetailView is only used as the anchor passed to showAtLocation in showPayPopup.
        goodDetailView = getLayoutInflater().inflate(R.layout.activity_good_detail, null, false);
        // Width and height of -1 are MATCH_PARENT, so the popup covers the whole window.
        payPopup = new PopupWindow(payModeView, -1, -1);
        // Every dismissal restores the full window alpha that showPayPopup lowered to 0.5.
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

    @Override
    protected void initData() {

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
            case R.id.btn_add_address:
                // Tapping the add button hides it, and tapping the address row shows it again.
                addAddressButton.setVisibility(View.GONE);
                break;
            case R.id.rl_address:
                addAddressButton.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_submit:
                // Submitting only opens the pay-mode popup; no order data is collected or sent.
                showPayPopup();
                break;
            case R.id.tv_confirm_pay:
                // Confirm closes the popup whatever mode is selected in payModeAdapter, then
                // reveals the success layout.
                dismissPayPopup();
                successLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the popup focusable, shows it at the bottom with the popup animation, then dims the
     * window until the dismiss listener restores it.
     */
    public void showPayPopup() {
        payPopup.setFocusable(true);
        payPopup.setBackgroundDrawable(new BitmapDrawable());
        payPopup.setAnimationStyle( R.style.popupAnimation );
        payPopup.showAtLocation(goodDetailView, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    public void dismissPayPopup() {
        payPopup.dismiss();
    }

    /**
     * Alpha applies to the whole activity window, giving the dimmed look behind the popup.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
