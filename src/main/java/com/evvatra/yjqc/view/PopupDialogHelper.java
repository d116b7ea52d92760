/*
 * Builds the app's dialogs: confirm, confirm-only, barcode, sold-out, chat message and ticket
 * options. All of them share the one Dialog created in the constructor; each show method inflates
 * a fresh layout, puts it into that dialog and shows it. Results reach callers only through the
 * listeners registered with the setters, and with no listener set a button just closes the dialog.
 * showAppointDialog chains into showConfirmDialog on the same Dialog.
 */
package com.evvatra.yjqc.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.mall.activity.RushTimeActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.king.zxing.util.CodeUtils;

/**
 * <pre>
 *       desc ：弹框
 * </pre>
 */
public class PopupDialogHelper {

    private Activity activity;

    /**
     * A single instance is reused by every show method, so a later show call puts its layout into
     * this same dialog.
     */
    private Dialog dialog;

    private ConfirmListener alertListener;

    /**
     * Callers get onConfirm(tag) when showConfirmDialog was given a non-null tag, and onConfirm()
     * otherwise, including from showNoCancelDialog.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onConfirm(String tag);
    }

    public void setAlertListener(ConfirmListener alertListener) {
        this.alertListener = alertListener;
    }

    public PopupDialogHelper(Activity activity) {
        this.activity = activity;

        dialog = new Dialog(activity, R.style.NoDialogTitle);
    }

    public void showConfirmDialog(String title, String content, String tag) {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_alert, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // Cancel only closes the dialog; the listener is not told.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (alertListener != null) {
                    // The tag lets one listener tell which confirmation was accepted, e.g. the two
                    // ticket choices offered by showAppointDialog.
                    if (tag == null) {
                        alertListener.onConfirm();
                    } else {
                        alertListener.onConfirm(tag);
                    }

                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 显示无取消按钮的弹框
     */
    public void showNoCancelDialog(String title, String content) {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_alert_no_cancel, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Always the no-argument onConfirm, since this dialog takes no tag.
                if (alertListener != null) {
                    dialog.dismiss();
                    alertListener.onConfirm();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void showBarcodeDialog(String barcodeNum) {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_barcode, null);
        ImageView ivBarcode = (ImageView) view.findViewById(R.id.iv_barcode);
        ((TextView) view.findViewById(R.id.tv_barcode)).setText(barcodeNum);

        // Renders the number as a CODE_128 barcode of 400×110 px; the same text is shown as plain
        // text above.
        final Bitmap barcodeBitmap = CodeUtils.createBarCode(barcodeNum, BarcodeFormat.CODE_128, 400, 110);
        ivBarcode.setImageBitmap(barcodeBitmap);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // iv_close calls dismiss(), not cancel(), so the cancel listener below does not
                // fire for it and the bitmap is recycled here instead.
                if (barcodeBitmap != null) {
                    barcodeBitmap.recycle();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Covers closing by cancel, e.g. the back key. The listener stays on the shared dialog
        // after this call, and no other method here sets a different one.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (barcodeBitmap != null) {
                    barcodeBitmap.recycle();
                }
            }
        });
        dialog.show();
    }

    public interface SoldOutListener {
        void onConfirm();
    }

    private SoldOutListener soldOutListener;

    public void setOnSoldoutListener(SoldOutListener soldOutListener) {
        this.soldOutListener = soldOutListener;
    }

    /**
     * @param type 1:配料库存不足 其他:一般提示信息
     */
    public void showSoldOutDialog(String message, int type) {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_sold_out, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setTextColor(Color.parseColor("#666666"));
        if (type == 1) {
            // The prefix 您选择的 is 4 characters, so the span from 4 to 4 + message.length() colours
            // exactly the message; a 2-character name gets the span 4–6.
            SpannableString msp = new SpannableString("您选择的" + message + "配料\n库存不足,请重新选择");
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc146")), 4, 4 + message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(msp);
        } else {
            textView.setText(message);
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (soldOutListener != null) {
                    soldOutListener.onConfirm();
                }
            }
        });
        dialog.setContentView(view);
        // Not cancelable: the back key cannot close it, and tv_ok is its only button in this code,
        // so closing it through that button always reaches soldOutListener when one is set.
        dialog.setCancelable(false);
        dialog.show();
    }

    public interface ChatSubmitListener {
        void onSubmit(String content);
    }

    private ChatSubmitListener chatListener;

    public void setOnChatSubmitListener(ChatSubmitListener chatListener) {
        this.chatListener = chatListener;
    }

    public void showChatDialog() {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_chat, null);
        final EditText etRemark = (EditText) view.findViewById(R.id.et_remark);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etRemark.getText().toString();
                // Empty input keeps the dialog open and shows a toast; any non-empty text, even
                // only spaces, is passed on.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShortToast("请先输入私信内容");
                } else {
                    dialog.dismiss();
                    if (chatListener != null) {
                        chatListener.onSubmit(content);
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Offers three ways to get a ticket. Exchange and buy close this view and reopen the shared
     * dialog as a confirm whose tag equals its title, so the ConfirmListener receives 金币兑换 or
     * 原价购买; seckill opens RushTimeActivity.
     */
    public void showAppointDialog() {

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_appoint_no_ticket, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showConfirmDialog("金币兑换", "确定用9900金币兑换1张门票吗？", "金币兑换");
            }
        });
        view.findViewById(R.id.tv_seckill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, RushTimeActivity.class));
            }
        });
        view.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showConfirmDialog("原价购买", "确定用99元购买1张门票吗？", "原价购买");
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }
}
