/*
 * Shows one flash-sale good, requested by the id from the intent, and turns a buy tap into a
 * wallet request whose reply opens the order upload screen. Both replies arrive in showData and
 * are told apart by their "type" field: "wallet" starts SeckillUploadOrderActivity with the coin
 * balances and prices and closes this screen, while any other type fills the views. The detail
 * reply also stores nextPrice, discountPrice and stock for later use. onClick allows buying only
 * when the sale is open, stock is positive and 1.5 seconds have passed since the last accepted
 * tap.
 */
package com.evvatra.yjqc.ui.seckill;

import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.di.seckilldetail.DaggerSeckillDetailComponent;
import com.evvatra.yjqc.jc.di.seckilldetail.SeckillDetailModule;
import com.evvatra.yjqc.api2.module.wallet.WalletPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.Map;

public class SeckillDetailActivity extends BaseCommonActivity<Map<String, Object>, WalletPresenter>
        implements View.OnClickListener {

    private TextView description;
    private TextView name;
    private TextView seckillPrice;
    private TextView marketPrice;
    private TextView stockNum;
    private TextView buyButton;
    private TextView location;
    private ImageView goodImage;

    /**
     * 0 when the intent carries no "id" extra.
     */
    private long goodId;
    /**
     * Comes from the list screen's isSeckill extra and defaults to false, which leaves the buy
     * button reading "not started".
     */
    private boolean seckillOpen;
    /**
     * Set from the detail reply and forwarded with nextPrice to the order screen; stock stays 0
     * until that reply arrives, so a buy cannot request the wallet before these prices are filled.
     */
    private double discountPrice;
    private double nextPrice;
    private int stock;
    /**
     * Starts at 0, so the first buy tap always passes the 1500 ms check.
     */
    private long lastClickTime;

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
        return R.layout.activity_seckill_detail;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("订单详情");

        this.description = (TextView) findView(R.id.tv_desc);
        this.name = (TextView) findView(R.id.tv_name);
        this.seckillPrice = (TextView) findView(R.id.tv_seckill_price);
        this.marketPrice = (TextView) findView(R.id.tv_market_price);
        this.location = (TextView) findView(R.id.tv_location);
        // Draws the market price struck through beside the sale price.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.stockNum = (TextView) findView(R.id.tv_good_num);
        this.goodImage = (ImageView) findView(R.id.iv_good);
        this.buyButton = (TextView) findView(R.id.btn_buy);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_buy).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        DaggerSeckillDetailComponent.builder()
                .seckillDetailModule(new SeckillDetailModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);

        goodId = getIntent().getLongExtra("id", 0);
        seckillOpen = getIntent().getBooleanExtra("isSeckill", false);
        buyButton.setText(seckillOpen ? "立即抢购" : "暂未开始");
        presenter.loadSeckillDetail(goodId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> object) {
        double code = (double) object.get("code");
        String msg = object.get("msg") + "";
        if (code == 200) {
            // A wallet reply is recognised only by type "wallet"; any other reply with code 200 is
            // treated as the good's detail.
            if ((object.get("type") + "").equals("wallet")) {
                Map<String, Object> data = (Map<String, Object>) object.get("data");
                // Balances arrive as Doubles and are truncated to int for the intent extras.
                int goldCoin = (int) (double) data.get("goldCoin");
                int silverCoin = (int) (double) data.get("silverCoin");
                int copperCoin = (int) (double) data.get("copperCoin");
                Intent intent = new Intent(this, SeckillUploadOrderActivity.class);
                intent.putExtra("goldCoin", goldCoin);
                intent.putExtra("silverCoin", silverCoin);
                intent.putExtra("copperCoin", copperCoin);
                // Multiplying by 1.0 keeps these extras as doubles, matching the field types.
                intent.putExtra("nextPrice", nextPrice *1.0);
                intent.putExtra("discountPrice", discountPrice *1.0);
                intent.putExtra("id", goodId);
                startActivity(intent);
                // Finishing here means leaving the order screen skips back past this detail
                // screen.
                finish();
            } else {
                Map<String, Object> data = (Map<String, Object>) object.get("data");
                name.setText(data.get("name") + "");
                description.setText(data.get("summary") + "");
                location.setText("可使用门店:" + data.get("storeNames"));
                marketPrice.setText("¥" + String.format("%.2f", (double) data.get("price")));
                nextPrice = (double) data.get("nextPrice");
                discountPrice = (double) data.get("discountPrice");
                // The 0.5 span covers only index 0, so in "¥9.90" just the currency sign is drawn
                // at half size.
                SpannableString string = new SpannableString("¥" + String.format("%.2f", discountPrice));
                RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
                string.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                seckillPrice.setText(string);
                // Drives both the remaining-count label and the sold-out check in onClick.
                stock = (int) (double) data.get("number");
                stockNum.setText("剩余" + stock + "张");
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), goodImage, data.get("coverUrl") + "",
                        GlideOptions.builder().placeholder(R.drawable.ticket).build());
            }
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
            case R.id.btn_buy:
                if (!seckillOpen) {
                    ToastUtils.showShortToast("活动暂未开始");
                } else if (stock <= 0) {
                    ToastUtils.showShortToast("票已售罄");
                } else {
                    // Taps less than 1500 ms after the last accepted one are dropped: taps at t
                    // and t+1000 request the wallet once, while a tap at t+1500 requests it again.
                    if (System.currentTimeMillis() - lastClickTime >= 1500) {
                        lastClickTime = System.currentTimeMillis();
                        presenter.loadWallet();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
