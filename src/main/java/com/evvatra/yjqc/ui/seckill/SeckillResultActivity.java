/*
 * Shows the result of an exchange based on intent flags: isTakeOrder selects the order-placed
 * layout, otherwise isSuccess chooses between success and failure. initData sets the texts, image
 * and buttons once. In onClick the first button opens my orders or my tickets, or simply closes on
 * failure, and the second button and back arrow close the screen.
 */
package com.evvatra.yjqc.ui.seckill;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.enterticket.EnterTicketActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;

public class SeckillResultActivity extends BaseCommonActivity implements View.OnClickListener {

    private TextView successText;
    private TextView infoText;
    private TextView firstButton;
    private TextView secondButton;
    private ImageView infoImage;

    /**
     * Read from the isTakeOrder extra, default false; when true it overrides isSuccess entirely.
     */
    private boolean takeOrder;
    /**
     * Only read from the intent when takeOrder is false, so it stays false in the order-placed
     * case.
     */
    private boolean success;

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
        return R.layout.activity_seckill_result;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("兑换结果");
        this.successText = (TextView) findView(R.id.tv_success);
        this.infoText = (TextView) findView(R.id.tv_info);
        this.firstButton = (TextView) findView(R.id.btn1);
        this.secondButton = (TextView) findView(R.id.btn2);
        this.infoImage = (ImageView) findView(R.id.iv_info);
        findView(R.id.iv_back).setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        takeOrder = getIntent().getBooleanExtra("isTakeOrder", false);
        if (takeOrder) {
            // INVISIBLE rather than GONE keeps the success text's space in the layout.
            successText.setVisibility(View.INVISIBLE);
            infoImage.setImageResource(R.mipmap.succeed);
            infoText.setText("订单详情可在我的订单中查看");
            secondButton.setVisibility(View.GONE);
            firstButton.setText("进去我的订单");
        } else {
            success = getIntent().getBooleanExtra("isSuccess", false);
            successText.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
            infoImage.setImageResource(success ? R.mipmap.succeed : R.mipmap.defeat);
            infoText.setText(success ? "到店请出示二维码，\n二维码可在我的-门票中查看" : "非常抱歉，\n该商品已经被领完请下次再接再厉~");
            // The second button exists only on success; the failure and order-placed layouts show
            // just the first button.
            secondButton.setVisibility(success ? View.VISIBLE : View.GONE);
            firstButton.setText(success ? "进去我的门票" : "返回秒杀页面");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object object) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // On failure no screen is started and the finish below returns to the previous
                // screen; every branch of this button closes the result screen.
                if (takeOrder) {
                    startActivity(new Intent(this, MineOrderActivity.class));
                } else if (success) {
                    startActivity(new Intent(this, EnterTicketActivity.class));
                }
                finish();
                break;
            case R.id.btn2:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
