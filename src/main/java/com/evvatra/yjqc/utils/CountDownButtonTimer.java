/*
 * Runs a countdown on a TextView: while ticking it keeps the view disabled and shows the seconds
 * left, and when done it re-enables it with a retry label.
 */
package com.evvatra.yjqc.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonTimer extends CountDownTimer {

    TextView textView;

    public CountDownButtonTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows 59.
        textView.setText("已发送(" + millisUntilFinished / 1000 + ")");
    }
}
