/*
 * Hosts the four discover tabs. initView builds one fragment per tab and a pager adapter that
 * hands those prebuilt instances to a ViewPager. A SlidingTabLayout then reads the page titles
 * from that same adapter. It also sizes a placeholder view to the status bar height.
 */
package com.evvatra.yjqc.ui.discover.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseFragment;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;

public class DiscoverFragment extends BaseFragment {


    @BindView(R.id.tl_order_list)
    SlidingTabLayout tlOrderList;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Index i here pairs with titles[i]. getCount follows this list, so titles must have at least
     * as many entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private DiscoverPagerAdapter pagerAdapter;
    private final String[]titles = new String[]{"小圈子","店铺动态","最新活动","往期活动"};
    private final int[]tabOrder = new int[]{3,0,1,2};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView(View view) {
        // The height comes from StatusBarUtils, so the placeholder fills exactly the status bar
        // area above the tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight((Context) getActivity()));
        view.findViewById(R.id.fake_status_bar).setLayoutParams(layoutParams);

        fragments.add(new CircleFragment());
        fragments.add(new ShopActivitiesFragment());
        fragments.add(LatestActivitiesFragment.newInstance(0));
        fragments.add(LatestActivitiesFragment.newInstance(1));
        pagerAdapter = new DiscoverPagerAdapter(getChildFragmentManager());
        vp.setAdapter(pagerAdapter);
        // Called after setAdapter, because the tab strip reads the page count and titles from the
        // pager's adapter.
        tlOrderList.setViewPager(vp);
        tlOrderList.setCurrentTab(0);
        // With four pages there are at most three others, so a limit of 4 creates every page up
        // front and destroys none while swiping.
        vp.setOffscreenPageLimit(4);

    }

    @Override
    protected void initData() {

    }
    private class DiscoverPagerAdapter extends FragmentPagerAdapter {


        public DiscoverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView. FragmentPagerAdapter calls this only when
            // the child manager has no fragment for the position yet.
            return fragments.get(position);
        }
    }
}
