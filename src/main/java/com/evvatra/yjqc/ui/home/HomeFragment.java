/*
 * Builds the home screen: a tabbed pager of three feed fragments below a spacer sized to the
 * status bar, plus header buttons for orders, the QR code and a search popup menu. ButterKnife
 * binds the header views in onCreateView and releases them in onDestroyView, and initView then
 * fills the pager. Actions that need a signed-in user check UserPrefs first and send guests to
 * LoginActivity. A scan started from the popup comes back through onActivityResult, where the
 * scanned text decides between the order screen and a web page.
 */
package com.evvatra.yjqc.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.MainActivity;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.base.BaseFragment;
import com.evvatra.yjqc.ui.home.activity.SearchPublishActivity;
import com.evvatra.yjqc.ui.home.fragment.FocusFragment;
import com.evvatra.yjqc.ui.home.fragment.HotFragment;
import com.evvatra.yjqc.ui.home.fragment.NearbyFragment;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.ui.qrcode.CustomCaptureActivity;
import com.evvatra.yjqc.ui.qrcode.QRCodeActivity;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.view.PopMenu;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tl_order_list) SlidingTabLayout tlOrderList;
    @BindView(R.id.vp) ViewPager vp;
    @BindView(R.id.iv_qr_code) ImageView ivQrCode;
    @BindView(R.id.iv_search) ImageView ivSearch;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The adapter matches these titles by index to the fragments added in initView, so both must
     * keep the same order and length.
     */
    private final String[] tabTitles = {"关注", "热门", "附近"};
    /**
     * Only element 0 is read, as the argument to HotFragment.newInstance.
     */
    private final int[] tabOrder = {3, 0, 1, 2};
    private TabPagerAdapter pagerAdapter;
    private MainActivity mainActivity;
    PopMenu popMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        // Gives the fake_status_bar placeholder full width and the status bar height, so the
        // header sits below the system bar.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight((Context) getActivity()));

        View fakeView= rootView.findViewById(R.id.fake_status_bar);
        fakeView.setLayoutParams(params);

        fragments.add(new FocusFragment());
        fragments.add(HotFragment.newInstance(tabOrder[0]));
        fragments.add(new NearbyFragment());
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        tlOrderList.setViewPager(vp);
        // Opens on tab 1, the HotFragment, instead of the first tab.
        tlOrderList.setCurrentTab(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mainActivity stays null under any other host, and then the order button does nothing for
        // signed-in users.
        if(context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    Unbinder unbinder4;
    @OnClick({R.id.tv_order, R.id.iv_qr_code, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // Guests get a toast and the login screen; the order popup is shown only to
                // signed-in users whose host is a MainActivity.
                if (!UserPrefs.getInstance().isLogin()) {
                    ToastUtils.show("登录账号");
                    navigateTo(LoginActivity.class);
                }else {
                    if(mainActivity != null) {
                        mainActivity.showMenuPopup();
                    }
                }
                break;
            case R.id.iv_qr_code:
                navigateTo(QRCodeActivity.class);
                break;
            case R.id.iv_search:
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
                setPopMenuListeners(contentView);
                // The menu is rebuilt on every tap and kept in popMenu so the item listener can
                // dismiss it. The values -0.8f, -120 and 20 are passed to PopMenu as they stand.
                popMenu = new PopMenu.Builder(getActivity())
                        .setContentView(contentView)
                        .setAlpha(-0.8f)
                        .create().show(ivSearch, -120, 20);
                break;
        }
    }

    private void setPopMenuListeners(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first, so it closes whichever item was chosen.
                if (popMenu != null) {
                    popMenu.dismiss();
                }
                switch (v.getId()) {
                    case R.id.tv_menu1:
                        if (!UserPrefs.getInstance().isLogin()) {
                            ToastUtils.show("登录账号");
                            navigateTo(LoginActivity.class);
                        }else {
                            navigateTo(QRCodeActivity.class);
                        }
                        break;
                    case R.id.tv_menu2:
                        Intent intent2 = new Intent(mainActivity, CustomCaptureActivity.class);
                        // Request code 1 must match the case handled in onActivityResult. Starting
                        // from the fragment sends the result back to this fragment.
                        startActivityForResult(intent2,1);
                        break;
                    case R.id.tv_menu3:
                        navigateTo(SearchPublishActivity.class);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_menu3).setOnClickListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bindings.
        unbinder4 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. A second unbind throws, as the binding
        // class shows.
        unbinder4.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    String content = data.getStringExtra("SCAN_RESULT");
                    LogUtils.log("jc","seats"+content);
                    // Scanned text containing '#' goes to TakeOrderActivity as the seats extra;
                    // any other text opens as a URL. For example, "A#12" opens the order screen.
                    if (content.contains("#")) {
                        startActivity(new Intent(getActivity(), TakeOrderActivity.class).putExtra("seats",content));
                    } else {
                        WebActivity.openUrl(getActivity(), content);
                    }
                    break;
            }
        }
    }


    /**
     * Returns fragments and titles by position from the lists it is given. The page count comes
     * from the fragment list, so titles needs at least as many entries.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        String[] titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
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
