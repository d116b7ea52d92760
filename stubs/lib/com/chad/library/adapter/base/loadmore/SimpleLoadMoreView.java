/*
 * Small replacement of BaseRecyclerViewAdapterHelper's SimpleLoadMoreView (com.chad.library), written
 * for this app from the calls its code makes. It is not the original library. The footer is built in
 * code, so no library resource is needed.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer with a spinner and a line of text: "加载中..." while loading, "没有更多了" at the end,
 * "加载失败，点击重试" after a failed page and nothing otherwise.
 */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progress);
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding(height / 4, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    @Override
    public void convert(View footer, int status) {
        // The library's SimpleLoadMoreView switches among separate loading, fail and end child
        // views, but this stub has one spinner and one text view, and it expects exactly what
        // createView builds: the spinner at child 0 and the text at child 1.
        LinearLayout layout = (LinearLayout) footer;
        View progress = layout.getChildAt(0);
        TextView text = (TextView) layout.getChildAt(1);
        switch (status) {
            case STATUS_LOADING:
                progress.setVisibility(View.VISIBLE);
                text.setText("加载中...");
                break;
            case STATUS_END:
                progress.setVisibility(View.GONE);
                text.setText("没有更多了");
                break;
            case STATUS_FAIL:
                progress.setVisibility(View.GONE);
                text.setText("加载失败，点击重试");
                break;
            default:
                progress.setVisibility(View.GONE);
                text.setText("");
                break;
        }
    }
}
