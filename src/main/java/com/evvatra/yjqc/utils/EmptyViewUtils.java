/*
 * Produces a plain TextView to use as a list's empty view. showEmptyView only picks the message by
 * kind and leaves the styling to createEmptyTextView.
 */
package com.evvatra.yjqc.utils;

import com.zenredor.commonlibrary.util.DensityUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Empty views for lists: a centred grey text.
 */
public class EmptyViewUtils {

    public static View createEmptyTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gives 40 dp of room above and below the text inside a view that fills the width and
        // wraps its height.
        int padding = DensityUtils.dp2px(context, 40f);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        // Without a unit, setTextSize takes the value as sp.
        textView.setTextSize(14);
        textView.setText(text);
        return textView;
    }

    /**
     * kind 0: the followed feed, 3: tickets, any other: plain lists.
     */
    public static View showEmptyView(Context context, int kind) {
        // For example, kind 3 gives "暂无门票", and kind 1, 2 or a negative kind gives "暂无数据".
        switch (kind) {
            case 0:
                return createEmptyTextView(context, "暂无关注的动态");
            case 3:
                return createEmptyTextView(context, "暂无门票");
            default:
                return createEmptyTextView(context, "暂无数据");
        }
    }
}
