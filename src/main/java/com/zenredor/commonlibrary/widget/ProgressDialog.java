/*
 * Platform ProgressDialog subclass that takes its message in the constructor and stays open when
 * the user touches outside it.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;

/**
 * Modal loading dialog with a spinner and a message; it cannot be cancelled by a touch outside.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }
}
