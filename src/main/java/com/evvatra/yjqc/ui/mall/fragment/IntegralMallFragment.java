/*
 * Shows the user's coin wallet above a three-tab pager of mall pages. initView wires the status
 * bar spacer, the order, appointment and back buttons and the pager; initData injects the
 * presenter through Dagger, and every time the fragment becomes visible the presenter loads the
 * wallet, whose response returns through showData. A 401 response opens the login screen once, and
 * a successful login result reloads the wallet. The host activity decides whether the order button
 * opens the MainActivity menu and whether the back button is shown.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.di.list.DaggerListComponent;
import com.evvatra.yjqc.jc.di.list.ListModule;
import com.evvatra.yjqc.jc.b.list.ListPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.AppointActivity;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.Map;

public class IntegralMallFragment extends BaseCommonFragment<Map<String, Object>, ListPresenter> implements View.OnClickListener {

    /**
     * The number of titles also fixes the number of pages, since the adapter builds one page per
     * title.
     */
    private final String[] tabTitles = {"主题包房", "校园秀场", "数码商城"};
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MallPagerAdapter pagerAdapter;
    /**
     * Null unless the host is MainActivity; it is set in onAttach(Context).
     */
    private MainActivity mainActivity;
    TextView goldText, silverText, copperText;
    LinearLayout orderLayout, appointLayout;
    ImageView backIcon2;


    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_mall;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initView() {
        // The spacer view takes the status bar height so the layout below it is not drawn
        // underneath the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight((Context) getActivity()));
        findViewInRoot(R.id.fake_status_bar).setLayoutParams(layoutParams);

        goldText = (TextView) findViewById(R.id.tv_gold);
        silverText = (TextView) findViewById(R.id.tv_silver);
        copperText = (TextView) findViewById(R.id.tv_copper);
        orderLayout = (LinearLayout) findViewById(R.id.ll_order);
        appointLayout = (LinearLayout) findViewById(R.id.ll_appoint);
        backIcon2 = (ImageView) findViewById(R.id.iv_back);
        orderLayout.setOnClickListener(this);
        appointLayout.setOnClickListener(this);
        backIcon2.setOnClickListener(this);

        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.vp);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new MallPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(0);
        // A limit of 3 is at least the page count minus one, so the pager keeps every page
        // attached while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Inside MainActivity the back button is hidden; in any other host it finishes the
        // activity.
        if (getActivity() instanceof MainActivity) {
            backIcon2.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Of the two onAttach overloads only this one caches the host, so in other hosts
        // mainActivity stays null and the order button does nothing.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    private class MallPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public MallPagerAdapter(FragmentManager fm) {
            super(fm);
            initFragments();
        }

        public void initFragments() {
            ArrayList<Fragment> fragments = new ArrayList();
            // Page 0 is the room list with classify 1; the loop then adds web pages of type 1 and
            // 2, matching the second and third titles.
            fragments.add(MallClassifyFragment.createWithClassify(1));
            for (int i = 1; i < tabTitles.length; i++) {
                fragments.add(DigitalMallFragment.createWithType(i));
            }
            setFragments(fragments);
        }

        private void setFragments(ArrayList<Fragment> fragments) {
            // The previous list is emptied before being replaced, and notifyDataSetChanged makes
            // the pager query getCount again.
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero until setFragments has run.
            return fragments == null ? 0 : fragments.size();
        }

        // 数据刷新时重建所有页面
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void initData() {
        // ListModule receives this fragment as the view; inject fills the presenter field used by
        // onUserVisible and onActivityResult.
        DaggerListComponent.builder()
                .listModule(new ListModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloading on every visibility refreshes the coin counts whenever the user returns to
        // this screen.
        presenter.loadWallet();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> objectMap) {
        // The status code must arrive as a Double to be unboxed here; it is then compared with
        // 200.0 and 401.0.
        double code = (double) objectMap.get("code");
        String msg = "" + objectMap.get("msg");
        if (code == 200.0) {
            Map<String, Object> map = (Map<String, Object>) objectMap.get("data");
            // Coin values are Doubles truncated by intValue, so 12.0 displays as 12.
            goldText.setText("" + ((Double) map.get("goldCoin")).intValue());
            silverText.setText("" + ((Double) map.get("silverCoin")).intValue());
            copperText.setText("" + ((Double) map.get("copperCoin")).intValue());
        } else if (code == 401.0) {
            ToastUtils.showShortToast(msg);
            // Only the first response can open login, with request code 1; firstLoad is cleared
            // after any response, so a later 401 just shows the message.
            if (firstLoad) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
            }
        } else {
            ToastUtils.showShortToast(msg);
        }
        firstLoad = false;
    }

    private boolean firstLoad = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order:
                if (mainActivity != null) {
                    mainActivity.showMenuPopup();
                }
                break;
            case R.id.ll_appoint:
                Intent intent2 = new Intent(getActivity(), AppointActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login screen; RESULT_OK reloads the wallet so the coins appear
        // without waiting for the next visibility change.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadWallet();
            }
        }
    }

}
