/*
 * Shows a banner carousel above a tab strip whose pages are child fragments, all built from one
 * presenter request. initData shows a loading dialog and calls fetchAll. The presenter answers
 * through showAll on success or showMessage on failure. showAll reads the label and banner lists,
 * builds or refreshes the tabs through setupTabs, fills the banner and dismisses the dialog.
 * Pull-to-refresh sets isRefreshing, refreshes the current child page and fetches again, and
 * showAll then refreshes that page a second time. currentTab is updated by both the pager and the
 * tab strip, so setupTabs can restore the selection after an update.
 */
package com.evvatra.yjqc.ui.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.home.contract.FollowContract;
import com.evvatra.yjqc.ui.home.presenter.BannerPresenter;
import com.evvatra.yjqc.ui.seckill.SeckillActivity;
import com.evvatra.yjqc.utils.BannerUtils;
import com.zenredor.commonlibrary.widget.ProgressDialog;
import com.zenredor.commonlibrary.widget.refreshlayout.OnRefreshListener;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotFragment extends MvpFragment implements FollowContract.FollowView {

    @BindView(R.id.tl_order_list)
    SlidingTabLayout tlOrderList;
    
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_miaosha)
    ImageView ivMiaosha;
    /**
     * Tab titles, taken from each label entry's "label" key in setupTabs.
     */
    private String[] titles;
    /**
     * The "value" of each label entry, matched by index to titles and passed to
     * HotChildFragment.newInstance.
     */
    private String[] values;
    /**
     * Shared with TabPagerAdapter, which reads it for count and items and writes back the
     * instances the pager attaches; the casts in onRefresh and showAll assume every entry is a
     * HotChildFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Created in initData and dismissed by hideLoading from both presenter callbacks.
     */
    ProgressDialog loadingDialog;
    /**
     * Set in onCreateView and released in onDestroyView; after that the bound view fields are
     * null.
     */
    Unbinder unbinder5;

    /**
     * 是否是刷新
     */
    boolean isRefreshing = false;
    /**
     * Last selected page from either the pager or the tab strip, re-applied at the end of
     * setupTabs.
     */
    int currentTab = 0;
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot2;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        // Load-more and overscroll are off, so the layout is used only for pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                if (fragments != null && fragments.size() > 0) {
                    // Refreshes the page currently shown, indexed by the pager's position into
                    // fragments.
                    HotChildFragment fragment = (HotChildFragment) fragments.get(vp.getCurrentItem());
                    fragment.refreshData();
                }
                ((FollowContract.FollowPresenter) initPresenter()).fetchAll();
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is allowed only when the app bar is fully expanded: an offset of -40
                // after scrolling up disables it, and returning to 0 enables it again.
                if (verticalOffset < 0) {
                    refreshLayout.setEnableRefresh(false);
                } else {
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(logTag, "onPageScrolled: positionOffsetPixels" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Kept in step with tab taps below, so either way of changing pages updates the
                // same index.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tlOrderList.setSmoothScrollingEnabled(true);
        tlOrderList.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // ViewPager raises a limit below 1 to 1, so the pages next to the current one are still
        // kept.
        vp.setOffscreenPageLimit(0);

    }
    /**
     * Tabs and child fragments are built from the first response only; later responses just notify
     * the adapter (attaching it again to a recreated pager), so titles and tab count stay as first
     * loaded.
     */
    private boolean firstLoad = true;
    /**
     * The dialog is shown before the request so that showAll or showMessage has something to
     * dismiss.
     */
    @Override
    protected void initData() {
        loadingDialog = new ProgressDialog(getActivity(), "全力加载中...");
        loadingDialog.show();
        //全部
        ((FollowContract.FollowPresenter) initPresenter()).fetchAll();
    }

    /**
     * Needs labelList to be set by showAll first. For example, two entries {label:"A", value:"1"}
     * and {label:"B", value:"2"} give titles ["A","B"] and two child fragments created with "1"
     * and "2".
     */
    private void setupTabs() {
        //初始化
        if (firstLoad) {
            int size = labelList.size();
            titles = new String[size];
            values = new String[size];
            for (int i = 0; i < labelList.size(); i++) {
                titles[i] = (String) labelList.get(i).get("label");
                values[i] = (String) labelList.get(i).get("value");
            }
            // Emptied before refilling so the list holds exactly one fragment per title.
            fragments.clear();
            for (int i = 0; i < titles.length; i++) {
                fragments.add(HotChildFragment.newInstance(values[i]));
            }
            // The constructor does not keep its arguments; the adapter reads the outer fragments
            // and titles fields directly.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
            vp.setAdapter(pagerAdapter);
            tlOrderList.setViewPager(vp, titles);

            firstLoad = false;
        } else {
            // A null adapter means the pager is a new instance, so the existing adapter and tab
            // binding are attached again before the notify.
            if (vp.getAdapter() == null) {
                vp.setAdapter(pagerAdapter);
                tlOrderList.setViewPager(vp, titles);
            }
            pagerAdapter.notifyDataSetChanged();
        }
        // Restores the page chosen before this update, or page 0 on the first load.
        tlOrderList.setCurrentTab(currentTab);
    }

    public static HotFragment newInstance(int position) {

        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public FollowContract.FollowPresenter newPresenter() {
        return new BannerPresenter();
    }

    /**
     * Lets the base class inflate the layout, then binds the annotated views into this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder5 = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why showAll checks refreshLayout before using any
        // view.
        unbinder5.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * tabs的标题数组
     */
    List<Map<String, Object>> labelList;
    List<Map<String, Object>> bannerList;
    @Override
    public void showAll(Map<String, Object> data) {
        // A null refreshLayout means the views were unbound before the response arrived, so only
        // the dialog is closed.
        if (refreshLayout == null) {
            hideLoading();
            return;
        }
        refreshLayout.finishRefresh(true);
        // Empties the previous banner list object before the field is replaced by the new
        // response's list.
        if (bannerList != null && bannerList.size() > 0) {
            bannerList.clear();
        }

        // Expects the response's "data" entry to be a map holding "labelList" and "bannerList".
        Map<String, List<Map<String, Object>>> dataMap = (Map<String, List<Map<String, Object>>>) data.get("data");
        labelList = (List<Map<String, Object>>) dataMap.get("labelList");
        bannerList = (List<Map<String, Object>>) dataMap.get("bannerList");

        setupTabs();
        BannerUtils.setupBannerWithData(getActivity(), bannerList, banner);
        //isRefreshing标记是否是刷新  是的话需要更新当前页面
        if (isRefreshing) {
            //取消刷新  （获取当前刷新页）
            isRefreshing = false;
            // Guards the index lookup when no tabs were built from the response.
            if (fragments.size() > 0) {
                HotChildFragment fragment = (HotChildFragment) fragments.get(vp.getCurrentItem());
                fragment.refreshData();
            }
        }
        // Called last, so the dialog stays up until tabs and banner are filled.
        hideLoading();
    }

    /**
     * Checks for a missing or already closed dialog, so both callbacks can call it on every
     * response.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Failure path: the refresh indicator ends as failed. isRefreshing is left set, so the next
     * successful showAll still refreshes the current page.
     */
    @Override
    public void showMessage() {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Builds pages from the outer fragments list; FragmentPagerAdapter keeps each created page in
     * the child fragment manager.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> items, String[] titles) {
            super(fm);

        }

        @Override
        public int getCount() {
            // Tracks the outer list, so notifyDataSetChanged sees the current number of fragments.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when the manager holds no fragment for the
            // position yet.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call may return a fragment the manager restored instead of the one from
            // getItem. Storing it back keeps fragments pointing at the attached instance, so
            // refreshData reaches the visible page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }


    /**
     * Bound to both the seckill image and the banner, but only the image id has a case that opens
     * SeckillActivity; a banner click matches none.
     */
    @OnClick({R.id.iv_miaosha, R.id.banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_miaosha:
                startActivity(new Intent(getActivity(), SeckillActivity.class));
                break;
        }
    }

}
