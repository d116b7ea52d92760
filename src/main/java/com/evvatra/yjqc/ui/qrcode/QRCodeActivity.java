/*
 * Shows the user's code screen with two display modes, pay code and invite code, chosen through a
 * radio group. initView installs the mode listener, starts in invite mode and then hides the
 * group, so only the invite view is reachable unless the group is shown again. initData loads the
 * avatar with Glide, renders the referee code once as a QR bitmap of size 600 that both QR image
 * views share, and draws a CODE_128 barcode. onViewClicked handles back, the invite record link
 * and the pay type label, and ButterKnife binds the fields in onCreate.
 */
package com.evvatra.yjqc.ui.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.ui.mine.activity.InviteRecordActivity;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.view.RoundImageView;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;
import com.king.zxing.util.CodeUtils;

public class QRCodeActivity extends MvpActivity<QRCodeContract.QRCodePresenter> implements QRCodeContract.QRCodeView {


    /**
     * Each field below is filled by ButterKnife from the id in its annotation, which is why none
     * of them can be private.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invited_record)
    TextView tvInvitedRecord;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_invite_qr_code)
    ImageView ivInviteQrCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rb_pay_code)
    RadioButton rbPayCode;
    @BindView(R.id.rb_invited_code)
    RadioButton rbInvitedCode;
    @BindView(R.id.main_activity_rg)
    RadioGroup mainActivityRg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;

    /**
     * MvpActivity calls this to build the presenter, which adds nothing to BasePresenter.
     */
    @Override
    @NonNull
    public QRCodeContract.QRCodePresenter createPresenter() {
        return new QRCodePresenterImpl();
    }


    @Override
    public void showMessage() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.WHITE);
        // Maps each radio button id to its display mode; other ids leave the screen unchanged.
        mainActivityRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_pay_code:
                        showPayCodeMode();
                        break;
                    case R.id.rb_invited_code:
                        showInviteCodeMode();
                        break;
                }
            }
        });
        // Invite mode is applied directly; the listener only reacts to later check changes.
        showInviteCodeMode();
        // With the group hidden, the user has no control on this screen for switching to pay mode.
        mainActivityRg.setVisibility(View.GONE);

    }

    /**
     * Pay mode shows the barcode, QR code, pay type label and divider, and hides the invite QR,
     * tip and invite record link. Children 0 and 1 are marked selected by position, so the group's
     * layout has to keep the pay button first and the invite button second.
     */
    private void showPayCodeMode() {
        mainActivityRg.getChildAt(1).setSelected(false);
        mainActivityRg.getChildAt(0).setSelected(true);
        ivBarCode.setVisibility(View.VISIBLE);
        tvPayType.setVisibility(View.VISIBLE);
        tvBarCode.setVisibility(View.VISIBLE);
        ivQrCode.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        ivInviteQrCode.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        ivInviteQrCode.setVisibility(View.GONE);
        tvInvitedRecord.setVisibility(View.GONE);
        tvTitle.setText("");
    }

    @Override
    protected void initData() {

        Glide.with(this)
                .load(UserPrefs.getInstance().getAvatar())
                .centerCrop()
                .into(ivHead);
        // 扫码支付模式
        Bitmap qrBitmap = CodeUtils.createQRCode(UserPrefs.getInstance().getRefereeCode(), 600, null);
        ivQrCode.setImageBitmap(qrBitmap);
        // BitmapDrawable wraps the same bitmap so it can also serve as the view's background.
        BitmapDrawable bd = new BitmapDrawable(qrBitmap);
        ivQrCode.setBackground(bd);
        // 邀请二维码
        ivInviteQrCode.setImageBitmap(qrBitmap);

        // 条形码
        Bitmap barcodeBitmap = CodeUtils.createBarCode("", BarcodeFormat.CODE_128, 500, 100);
        // The barcode bitmap is 500 wide and 100 high and is shown only in pay mode.
        ivBarCode.setImageBitmap(barcodeBitmap);
    }

    /**
     * Invite mode reverses pay mode: the barcode, pay QR, pay label and divider are hidden, and
     * the tip and invite QR end visible.
     */
    private void showInviteCodeMode() {
        mainActivityRg.getChildAt(1).setSelected(true);
        mainActivityRg.getChildAt(0).setSelected(false);
        ivBarCode.setVisibility(View.GONE);
        tvPayType.setVisibility(View.GONE);
        tvBarCode.setVisibility(View.GONE);
        ivQrCode.setVisibility(View.GONE);
        ivInviteQrCode.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        tvTip.setVisibility(View.VISIBLE);
        ivInviteQrCode.setVisibility(View.VISIBLE);
        tvTitle.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field and wires onViewClicked for the three listed ids.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_invited_record, R.id.tv_pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invited_record:
                navigateTo(InviteRecordActivity.class);
                break;
            case R.id.tv_pay_type:
                // showPayDialog takes four click listeners; the first two show a toast and the
                // last two do nothing.
                DialogUtils.showPayDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.show("");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.show("");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
        }
    }
}
