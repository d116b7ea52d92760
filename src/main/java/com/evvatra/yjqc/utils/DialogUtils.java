/*
 * Builds title-less dialogs from layouts: two bottom sheets that share createBottomDialog and
 * bindItem, and a QR code dialog. Each show method shows its dialog and returns it, so the caller
 * can also dismiss it itself.
 */
package com.evvatra.yjqc.utils;

import com.zenredor.commonlibrary.util.DensityUtils;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.king.zxing.util.CodeUtils;

/**
 * Dialogs shared by several screens. Each tap on an item closes the dialog, then runs the caller's
 * listener.
 */
public class DialogUtils {

    /**
     * Bottom sheet with "投诉" (complaint) and "取消" (cancel).
     */
    public static Dialog showComplaintDialog(Activity activity, View.OnClickListener complaintListener,
                                             View.OnClickListener cancelListener) {
        // The content view is already set by createBottomDialog, which bindItem needs, since it
        // looks items up in the dialog.
        Dialog dialog = createBottomDialog(activity, R.layout.dialog_complaint);
        bindItem(dialog, R.id.tv_complaint, complaintListener);
        bindItem(dialog, R.id.tv_cancel, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Bottom sheet for choosing how to pay: Alipay, WeChat, balance, and cancel.
     */
    public static Dialog showPayDialog(Activity activity, View.OnClickListener aliPayListener,
                                       View.OnClickListener weChatListener, View.OnClickListener balanceListener,
                                       View.OnClickListener cancelListener) {
        Dialog dialog = createBottomDialog(activity, R.layout.dialog_pay_type);
        bindItem(dialog, R.id.tv_pay_ali, aliPayListener);
        bindItem(dialog, R.id.tv_pay_wechat, weChatListener);
        bindItem(dialog, R.id.tv_pay_balance, balanceListener);
        bindItem(dialog, R.id.tv_cancel, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Shows code as a QR code with the code written under it; a tap anywhere closes it.
     */
    public static Dialog showQrCodeDialog(Activity activity, String code) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qr_code);
        ImageView qrCodeView = (ImageView) dialog.findViewById(R.id.iv_qr_code);
        // The bitmap side is 200 dp converted to pixels by DensityUtils.
        qrCodeView.setImageBitmap(CodeUtils.createQRCode(code, DensityUtils.dp2px(activity, 200f), null));
        ((TextView) dialog.findViewById(R.id.tv_code)).setText(code);
        // A tap on ll_qr_code closes the dialog; back also closes it, since setCancelable is never
        // changed.
        dialog.findViewById(R.id.ll_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The layout is set before the window is styled, and the result is not shown yet; the callers
     * bind items and then show it.
     */
    private static Dialog createBottomDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        // getWindow may return null; the sheet then keeps the default dialog position and size.
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // frame. Bottom gravity with MATCH_PARENT width pins the sheet across the full bottom
            // edge, and its height follows the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * id must exist in the dialog's layout, or findViewById returns null and the call throws. A
     * null listener is allowed, and the item then only closes the dialog.
     */
    private static void bindItem(final Dialog dialog, int id, final View.OnClickListener listener) {
        dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
