/*
 * Shows a four-page onboarding pager with a depth page transition. A button appears only on the
 * last page, opens MainActivity and closes the guide. onCreate binds the pager and button first,
 * then inflates the page layouts into pageViews, and only then builds the adapter from that list.
 */
package com.evvatra.yjqc.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private List<View> pageViews;//存放的引导页的集合
    private TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtils.setStatusBarDarkMode(this);
        initViews();
        // This must run before setAdapter, because the adapter is built from pageViews, which this
        // call fills.
        initIndicators();
        // 数据适配器
        viewPager.setAdapter(new ViewPagerAdatper(pageViews));
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth and last page added in initIndicators, so this index
                // must change if pages are added or removed.
                if (position == 3) {
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicators() {
        pageViews = new ArrayList<View>();

        LayoutInflater mLi = getLayoutInflater();
        // The inflater from getLayoutInflater is replaced here; only this one is used for the
        // pages.
        mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.guide_indicator1, null);

        View view2 = mLi.inflate(R.layout.guide_indicator2, null);

        View view3 = mLi.inflate(R.layout.guide_indicator3, null);

        View view4 = mLi.inflate(R.layout.guide_indicator4, null);

        // The order of insertion here is the order of pages in the pager.
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.in_viewpager);
        nextButton = (TextView) this.findViewById(R.id.bt_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the guide from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
            }
        });
    }
}
