/*
 * Settings hub that routes to the personal data, privacy, account safety and liked-items screens,
 * checks for app updates, clears the cache and logs out. Views are bound with ButterKnife, and all
 * clicks arrive at onViewClicked. Update checks and logout go through the SettingContract
 * presenter, whose results come back through showUpdate and onLogoutSuccess. Clearing the cache is
 * confirmed in a full-screen PopupWindow that dims the activity window while shown and restores it
 * on every dismissal.
 */
package com.evvatra.yjqc.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.MineInfoActivity;
import com.evvatra.yjqc.ui.setting.mvp.SettingContract;
import com.evvatra.yjqc.ui.setting.mvp.SettingPresenter;
import com.evvatra.yjqc.ui.setting.praise.PraiseActivity;
import com.evvatra.yjqc.utils.update.AppVersionUtils;
import com.evvatra.yjqc.utils.update.UpdateManager;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.AppUtils;
import com.zenredor.commonlibrary.util.CacheUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.Map;

public class SettingActivity extends MvpActivity implements SettingContract.SettingView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_person_data)
    LinearLayout llPersonData;
    @BindView(R.id.ll_person_setting)
    LinearLayout llPersonSetting;
    @BindView(R.id.ll_safe)
    LinearLayout llSafe;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_my_like)
    LinearLayout llMyLike;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private View clearCacheView;
    private PopupWindow clearCachePopup;
    private View popupParent;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Delegates to createSettingPresenter, so the presenter created here is a
        // SettingPresenter.
        return createSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.WHITE);
        tvTitle.setText("\u8bbe\u7f6e");
        tvVersion.setText(AppUtils.getVersionName(this));
        // The popup is built once here and reused for every tap on the clear-cache row.
        initPopup();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after super.onCreate.
        ButterKnife.bind(this);
    }

    @NonNull
    public SettingContract.Presenter createSettingPresenter() {
        return new SettingPresenter();
    }

    private void initPopup() {
        clearCacheView = getLayoutInflater().inflate(R.layout.pop_clear_cache, null, false);
        // Tapping the popup's background area closes it, like the cancel button does.
        clearCacheView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCachePopup.dismiss();
            }
        });
        // A separate inflation of the settings layout, used only as the parent view passed to
        // showAtLocation.
        popupParent = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        clearCachePopup = new PopupWindow(clearCacheView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Restoring full opacity in the dismiss listener covers every way the popup closes, so the
        // button handlers only need to call dismiss.
        clearCachePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        clearCacheView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the cache is cleared and the toast is shown.
                clearCachePopup.dismiss();
                CacheUtils.clearAllCache(getApplicationContext());
                ToastUtils.showShortToast("\u6e05\u7406\u5b8c\u6210");
            }
        });
        clearCacheView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCachePopup.dismiss();
            }
        });
    }

    private void showClearCachePopup() {
        // Focusable plus a background drawable lets the back key and outside touches dismiss the
        // popup. These are set again on each show.
        clearCachePopup.setFocusable(true);
        clearCachePopup.setBackgroundDrawable(new BitmapDrawable());
        clearCachePopup.setAnimationStyle(R.style.popupAnimation);
        clearCachePopup.showAtLocation(popupParent, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is open; onDismiss sets it back
        // to 1.0.
        setWindowAlpha(0.5f);
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes, which is what
     * produces the dimming.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.iv_back, R.id.ll_person_data, R.id.ll_person_setting, R.id.ll_safe, R.id.ll_my_like, R.id.tv_out,
            R.id.ll_clear_cache, R.id.ll_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_person_data:
                navigateTo(MineInfoActivity.class);
                break;
            case R.id.ll_person_setting:
                navigateTo(SetSecurityActivity.class);
                break;
            //检查更新
            case R.id.ll_updata:
                // The result of initPresenter is cast to SettingContract.Presenter, and
                // checkUpdate answers through showUpdate.
                SettingContract.Presenter settingPresenter = (SettingContract.Presenter) initPresenter();
                settingPresenter.checkUpdate();
                break;
            case R.id.ll_safe:
                navigateTo(AccountSafeActivity.class);
                break;
            case R.id.ll_clear_cache:
                showClearCachePopup();
                break;
            case R.id.ll_my_like:
                navigateTo(PraiseActivity.class);
                break;
            case R.id.tv_out:
                // Logout is requested only after the user confirms; the negative button has no
                // listener and just closes the dialog.
                new AlertDialog.Builder(this).setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f")
                        .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SettingContract.Presenter settingPresenter = (SettingContract.Presenter) initPresenter();
                                settingPresenter.logout();
                            }
                        })
                        .setNegativeButton("\u53d6\u6d88", null)
                        .create()
                        .show();
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        // The session and login flag are cleared before LoginActivity opens with "logout" set to
        // true, and finish removes this screen from the back stack.
        UserPrefs.getInstance().setSession("");
        UserPrefs.getInstance().setLogin(false);
        startActivity(new Intent(this, LoginActivity.class).putExtra("logout", true));
        finish();
    }

    /**
     * 检查更新回调
     */
    @Override
    public void showUpdate(Map<String, Object> map) {
        // A response with no "data" entry is treated as no update available.
        if (map.get("data") == null) {
            ToastUtils.showShortToast("\u5df2\u662f\u6700\u65b0\u7248\u672c");
        } else {
            Map<String, Object> data = (Map<String, Object>) map.get("data");
            // The server version is parsed from its string form and compared with the installed
            // version code.
            int version = Integer.valueOf(data.get("version") + "");
            boolean isForce = (boolean) data.get("coercive");
            // The dialog opens only when the server version is newer and the URL ends in ".apk".
            // For example, server 12 against installed 11 shows the dialog, while installed 12
            // shows the up-to-date toast. The "coercive" flag is passed on to UpdateManager as
            // isForce.
            if (version > AppVersionUtils.getVersionCode(this) && (data.get("apkUrl") + "").endsWith(".apk")) {
                UpdateManager.showUpdateDialog(this, data.get("instructions") + "", data.get("apkUrl") + "", isForce);
            } else {
                ToastUtils.showShortToast("\u5df2\u662f\u6700\u65b0\u7248\u672c");
            }
        }
    }

    /**
     * The view contract requires this method, but this screen does nothing here.
     */
    @Override
    public void showMessage() {

    }

}
