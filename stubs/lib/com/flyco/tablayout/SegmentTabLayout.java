/*
 * Small replacement of FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), written for this app
 * from the calls its code makes. It is not the original library.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A segmented control: titles in one outlined bar, the selected segment filled. Segment i shows
 * fragment i in the container given to setTabData.
 */
public class SegmentTabLayout extends LinearLayout {

    /**
     * The colours and corner sizes are fixed in this stub, whereas the library reads them from tl_
     * attributes in the layout XML.
     */
    private static final int BAR_COLOR = Color.parseColor("#FEBF3E");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#FEBF3E");
    private static final int TEXT_SELECT_COLOR = Color.WHITE;

    private int currentTab;
    private FragmentChangeManager fragmentChangeManager;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(dp(4));
        bar.setStroke(dp(1), BAR_COLOR);
        bar.setColor(Color.TRANSPARENT);
        setBackground(bar);
    }

    /** Shows these titles and puts the fragments in the container, showing fragment 0. */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        fragmentChangeManager = new FragmentChangeManager(fa.getSupportFragmentManager(), containerViewId, fragments);
        // Empty titles just give no segments here, whereas the library's setTabData throws
        // IllegalStateException for null or empty titles.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(dp(12), dp(6), dp(12), dp(6));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener hears of a click or a reselect in this stub, whereas the
                    // library's SegmentTabLayout has a public setOnTabSelectListener and
                    // setCurrentTab, and it calls the listener on each click.
                    if (position != currentTab) {
                        setCurrentTab(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = 0;
        updateTabSelection();
    }

    /** Selects segment i and shows its fragment. */
    private void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
        if (fragmentChangeManager != null) {
            fragmentChangeManager.setFragments(currentTab);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setCornerRadius(dp(4));
                fill.setColor(BAR_COLOR);
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
