/*
 * Shows a horizontal minus, number, plus row of three equal cells and lets taps step the number by
 * one. The click handlers check the bounds, change the number through setNum and only then call
 * the listener, so a listener that reads getNum() sees the new value. setNum itself stores and
 * shows any value as given. minNum and maxNum are read only when a cell is tapped, so setting them
 * does not move the current number.
 */
package com.evvatra.yjqc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  n  +" counter kept between a minimum and a maximum. Each step tells the listener; a "+" at
 * the maximum calls onMax instead.
 */
public class CartOperateView extends LinearLayout {
    private final TextView minusView;
    private final TextView numView;
    private final TextView addView;
    private int minNum = 0;
    private int maxNum = Integer.MAX_VALUE;
    private int num = 0;
    private OnCartOperateListener listener;

    public interface OnCartOperateListener {
        void onAdd();

        void onMinus();

        void onMax();
    }

    public CartOperateView(Context context) {
        this(context, null);
    }

    public CartOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = createCell(context, "-");
        numView = createCell(context, "0");
        addView = createCell(context, "+");
        addView(minusView);
        addView(numView);
        addView(addView);
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At or below the minimum a tap does nothing, and no callback fires.
                if (num > minNum) {
                    setNum(num - 1);
                    if (listener != null) {
                        listener.onMinus();
                    }
                }
            }
        });
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // num + 1 runs only when num is below maxNum, so it never overflows; with min 1,
                // max 3 and num 3, a tap calls onMax and the number stays 3.
                if (num < maxNum) {
                    setNum(num + 1);
                    if (listener != null) {
                        listener.onAdd();
                    }
                } else if (listener != null) {
                    listener.onMax();
                }
            }
        });
    }

    private TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        // 30 dp in pixels, truncated to an int: at density 2 this is 60, giving a 60 by 60 cell.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        cell.setLayoutParams(new LayoutParams(width, width));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cell.setText(text);
        return cell;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Neither bound is checked here, so a caller can show a value outside minNum..maxNum; the next
     * tap compares against it as it stands.
     */
    public void setNum(int num) {
        this.num = num;
        numView.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }

    public void setIOperateClickLisener(OnCartOperateListener listener) {
        this.listener = listener;
    }
}
