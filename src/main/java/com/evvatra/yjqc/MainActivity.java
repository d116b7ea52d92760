/*
 * Hosts the app's five-tab home screen, where a CommonTabLayout swaps five fragments into the
 * fl_change container. A floating publish image sits over the middle tab, which is only a
 * placeholder, and two popups reveal from the id_container view. The presenter is a
 * SettingPresenter: initData asks it to check for updates, and showUpdate, part of the SettingView
 * contract this class implements, handles the reply. currentTab remembers the last real tab, so
 * the placeholder never stays selected, and it is saved and restored when the activity is
 * recreated. Back must be pressed twice within two seconds to exit.
 */
package com.evvatra.yjqc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.model.TabEntity;
import com.evvatra.yjqc.ui.discover.fragment.DiscoverFragment;
import com.evvatra.yjqc.ui.home.HomeFragment;
import com.evvatra.yjqc.ui.home.fragment.HotFragment;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.ui.mall.fragment.IntegralMallFragment;
import com.evvatra.yjqc.ui.mine.MineFragment;
import com.evvatra.yjqc.ui.setting.mvp.SettingContract;
import com.evvatra.yjqc.ui.setting.mvp.SettingPresenter;
import com.evvatra.yjqc.utils.update.AppVersionUtils;
import com.evvatra.yjqc.utils.update.UpdateManager;
import com.evvatra.yjqc.view.MorePopupWindow;
import com.evvatra.yjqc.view.TakeOrderPopupWindow;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.activity.ActivityCollector;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.Map;

public class MainActivity extends MvpActivity implements SettingContract.SettingView {
    private static final String TAG = "MainActivity";
    /**
     * Indexes line up with tabIconsNormal, tabIconsSelected and fragments; index 2 has a blank
     * title because that slot sits under the publish button.
     */
    private String[] tabTitles = new String[]{"主页", "发现", " ", "商城", "我的"};

    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    /**
     * Index 2 uses the same fabu1 icon in both arrays, so the placeholder looks the same whether
     * selected or not.
     */
    private int[] tabIconsNormal = new int[]{R.mipmap.home, R.mipmap.discover, R.mipmap.fabu1, R.mipmap.shop, R.mipmap.account};
    private int[] tabIconsSelected = new int[]{R.mipmap.home1, R.mipmap.discover1, R.mipmap.fabu1, R.mipmap.shop1, R.mipmap.account1};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * True for two seconds after a first back press; a second press inside that window exits the
     * app.
     */
    private boolean exitPending;

    MorePopupWindow publishPopup;
    TakeOrderPopupWindow menuPopup;
    View containerView;

    /**
     * Last non-placeholder tab chosen; starts at 0 and is saved under "position".
     */
    private int currentTab = 0;
    /**
     * Created with the thread that constructs the activity, and used only to clear exitPending
     * after a delay.
     */
    private Handler handler = new Handler();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // initData casts getBasePresenter() to SettingContract.Presenter, so whatever is returned
        // here must implement that interface.
        return createSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initTabs();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onRestoreInstanceState can reselect the same tab after recreation.
        outState.putInt("position", currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // -1 marks that nothing was saved, and in that case the current tab is left as it is.
        int lastSelectedPosition = savedInstanceState.getInt("position", -1);
        if (lastSelectedPosition != -1) {
            tl.setCurrentTab(lastSelectedPosition);
            currentTab = lastSelectedPosition;
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTranslucent(this, null);
    }

    private void initTabs() {
        // Order must match tabTitles; HotFragment fills index 2, the placeholder, whose selection
        // onTabSelect undoes at once.
        fragments.add(new HomeFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new HotFragment());
        fragments.add(new IntegralMallFragment());
        fragments.add(new MineFragment());

        // Loop length comes from tabTitles, so both icon arrays must be at least that long.
        for (int i = 0; i < tabTitles.length; i++)
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsNormal[i]));

        // The library shows fragments[i] inside fl_change when tab i is selected.
        tl.setTabData(tabEntities, this, R.id.fl_change, fragments);
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The middle tab is a placeholder for the publish button, so keep the previous tab
                if (position == 2) {
                    // Jumps back to the previous real tab.
                    tl.setCurrentTab(currentTab);
                } else {
                    // Only real tabs update currentTab, e.g. selecting 3 and then 2 leaves
                    // currentTab at 3 and reselects 3.
                    currentTab = position;
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the placeholder only drops focus from its title view.
                if (position == 2) {
                    tl.getTitleView(position).clearFocus();
                }
            }
        });

        // Shared anchor for both popups; initView and showWithReveal both receive it.
        containerView = findViewById(R.id.id_container);
        publishPopup = new MorePopupWindow(this);
        publishPopup.initView(containerView);
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing requires login; a logged-out user gets a toast and is sent to
                // LoginActivity, and the popup is not shown.
                if (!UserPrefs.getInstance().isLogin()) {
                    ToastUtils.showShortToast("登录账号");
                    navigateTo(LoginActivity.class);
                    return;
                }
                showPublishPopup();
            }
        });

        // Built eagerly here; showMenuPopup rebuilds it lazily if it is still null.
        menuPopup = new TakeOrderPopupWindow(this);
        menuPopup.initView(containerView);
    }

    private void showPublishPopup() {
        // Lazy creation covers a call made before initTabs has built the popup.
        if (null == publishPopup) {
            publishPopup = new MorePopupWindow(this);
            publishPopup.initView(containerView);
        }
        publishPopup.showWithReveal(containerView);
    }

    public void showMenuPopup() {
        if (null == menuPopup) {
            menuPopup = new TakeOrderPopupWindow(this);
            menuPopup.initView(containerView);
        }
        menuPopup.showWithReveal(containerView);
    }

    /**
     * Starts the update check; the answer is handled by showUpdate.
     */
    @Override
    protected void initData() {
        ((SettingContract.Presenter) getBasePresenter()).checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    public SettingContract.Presenter createSettingPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tl and ivPublish through MainActivity_ViewBinding; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Second press within the window closes every activity through ActivityCollector.
        if (exitPending) {
            ActivityCollector.getInstance().exitApp(getApplicationContext());
        } else {
            ToastUtils.showShortToast("再按一次退出键退出");
            exitPending = true;
            // Clears the flag after 2000 ms, e.g. presses at 0 s and 1.5 s exit, while presses at
            // 0 s and 2.5 s show the toast again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 999 with RESULT_OK and non-null data, passing the SCAN_RESULT
        // text on to TakeOrderActivity as "seats".
        if (requestCode == 999 && resultCode == RESULT_OK && null != data) {
            String seats = data.getStringExtra("SCAN_RESULT");
            Log.i(TAG, "onActivityResult:seats: " + seats);
            startActivity(new Intent(this, TakeOrderActivity.class).putExtra("seats", seats));
        }
    }

    @Override
    public void showMessage() {

    }

    @Override
    public void showUpdate(Map<String, Object> result) {
        // No "data" entry means there is no update information, so nothing is shown.
        if (result.get("data") == null) {
            return;
        }
        Map<String, Object> data = (Map<String, Object>) result.get("data");
        // Appending "" turns any numeric type into text before parsing, e.g. a Double 12.0 becomes
        // "12.0" and then the int 12.
        int version = Double.valueOf(data.get("version") + "").intValue();
        // "coercive" must hold a Boolean; it is passed on as the force flag for the dialog.
        boolean force = (boolean) data.get("coercive");

        // The dialog appears only when the server version is higher than the installed one and
        // apkUrl ends in ".apk", e.g. 13 against 12 shows it, 12 against 12 does not.
        if (version > AppVersionUtils.getVersionCode(this) && ((data.get("apkUrl") + "")).endsWith(".apk")) {
            UpdateManager.showUpdateDialog(this, data.get("instructions") + "", data.get("apkUrl") + "", force);
        }
    }

    @Override
    public void onLogoutSuccess() {

    }
}
