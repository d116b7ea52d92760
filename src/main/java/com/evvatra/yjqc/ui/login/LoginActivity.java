/*
 * Shows a two-page pager, login first and register second, tied to a sliding tab strip whose
 * selected title is drawn larger and bold. It reads three boolean extras (change password, change
 * phone, logout) from the launch intent and passes them to the login fragment as arguments. New
 * intents refresh these flags in the fields. In any of those modes, back needs a second press
 * within 2000 ms and then exits the app through ActivityCollector. Otherwise back behaves
 * normally.
 */
package com.evvatra.yjqc.ui.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseActivity;
import com.evvatra.yjqc.ui.login.fragment.LoginFragment;
import com.evvatra.yjqc.ui.login.fragment.RegistFragment;
import com.zenredor.commonlibrary.activity.ActivityCollector;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tl_order_list)
    SlidingTabLayout tlOrderList;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Page order is fixed by the order of insertion in initView: index 0 holds the login fragment
     * and index 1 the register fragment. The adapter indexes this list by page position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LoginPagerAdapter pagerAdapter;
    /**
     * Tab titles use the same position as fragments. The two must stay the same length, or
     * getPageTitle reads past the array.
     */
    private final String[] titles = {"登录", "注册"};
    private boolean isChangePwd;
    private boolean isChangePhone;
    private boolean isLogout;
    /**
     * True from the first back press in a flag mode until either the second press or the 2000 ms
     * reset posted on handler.
     */
    private boolean isExitPending;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the flags when a running instance gets a new intent, so onBackPressed uses the
        // latest values. The login fragment's arguments are set only in initView.
        isChangePwd = intent.getBooleanExtra("isChangePwd", false);
        isChangePhone = intent.getBooleanExtra("isChangePhone", false);
        isLogout = intent.getBooleanExtra("logout", false);
        LogUtils.log("jc", "onNewIntent isChangePwd:" + isChangePwd);
        LogUtils.log("jc", "onNewIntent logout:" + isLogout);
    }

    @Override
    protected void initView() {
        //顶部占位的View动态设置为状态栏的高度，使状态栏变颜色时，不遮挡其他元素的布局
        StatusBarUtils.setTransparent(this, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        findViewById(R.id.fake_status_bar).setLayoutParams(params);

        //是否是修改密码状态
        isChangePwd = getIntent().getBooleanExtra("isChangePwd", false);
        isChangePhone = getIntent().getBooleanExtra("isChangePhone", false);
        isLogout = getIntent().getBooleanExtra("logout", false);
        LogUtils.log("jc", "isChangePwd:" + isChangePwd);
        LogUtils.log("jc", "logout:" + isLogout);
        // Hands the same three flags to the login fragment, under the same keys as the intent
        // extras.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChangePwd", isChangePwd);
        bundle.putBoolean("isChangePhone", isChangePhone);
        bundle.putBoolean("logout", isLogout);

        //登录fragment
        LoginFragment loginFragment = new LoginFragment();
        //修改密码
        loginFragment.setArguments(bundle);
        fragments.add(loginFragment);

        //注册fragment
        RegistFragment registFragment = new RegistFragment();
        fragments.add(registFragment);

        //设置adapter
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        tlOrderList.setViewPager(vp);
        // Tab 0 is given the selected style (18, bold) by hand here, because updateTabStyle is
        // only called from the listeners below.
        tlOrderList.setCurrentTab(0);
        tlOrderList.getTitleView(0).setTextSize(18);
        tlOrderList.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tlOrderList.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i(logTag, "onTabSelect: position:" + position);
                updateTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.i(logTag, "onTabReselect: ");
            }
        });
        // Swiping the pager also restyles the tabs. A tab tap also moves the page, so
        // updateTabStyle may run twice for one change, and the second run gives the same result.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(logTag, "onTabSelect: position:" + position);
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, null);
    }

    /**
     * Assumes exactly two tabs. The unselected title is reset to 15 normal, then the selected one
     * is set to 18 bold. For position 1, title 0 becomes 15 normal and title 1 becomes 18 bold.
     */
    private void updateTabStyle(int position) {
        if (position == 0) {
            tlOrderList.getTitleView(1).setTextSize(15);
            tlOrderList.getTitleView(1).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tlOrderList.getTitleView(0).setTextSize(15);
            tlOrderList.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        tlOrderList.getTitleView(position).setTextSize(18);
        tlOrderList.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        LogUtils.log("jc", "isChangePwd:" + isChangePwd);
        LogUtils.log("jc", "logout:" + isLogout);
        // 当返回按钮时，判断是否是修改密码
        if (isChangePwd || isLogout || isChangePhone) {
            if (isExitPending) {
                ActivityCollector.getInstance().exitApp(getApplicationContext());
            } else {
                ToastUtils.showShortToast("再按一次退出键退出");
                isExitPending = true;
                //延迟
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExitPending = false;
                    }
                }, 2000);
            }
        } else {
            // 直接返回
            super.onBackPressed();
        }
    }

    /**
     * Returns the prebuilt fragments from the list rather than creating new ones in getItem, so
     * page count and order follow fragments.
     */
    private class LoginPagerAdapter extends FragmentPagerAdapter {

        public LoginPagerAdapter(FragmentManager fm) {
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
            return fragments.get(position);
        }
    }
}
