/*
 * Base activity that wraps a subclass layout in a view tree with an optional toolbar header and an
 * optional LoadingLayout overlay. It also hooks the skin inflater factory and SkinManager so theme
 * changes restyle views and the status bar. Presenter results are mapped onto a ProgressDialog, or
 * onto the overlay for error and empty states. onCreate installs the factory, builds the layout,
 * runs initViews (which ends in initWidget), then initData, then registers with ActivityCollector.
 * onDestroy undoes each of these registrations.
 */
package com.zenredor.commonlibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredor.commonlibrary.activity.ActivityCollector;
import com.zenredor.commonlibrary.interceptor.NoNetworkException;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.view.BaseView;
import com.zenredor.commonlibrary.widget.ActivityHelper;
import com.zenredor.commonlibrary.widget.LoadingLayout;
import com.zenredor.commonlibrary.widget.ProgressDialog;
import com.zenredor.commonlibrary.widget.RoundAngleImageView;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;
import com.zenredor.skinlibrary.skin.SkinInflaterFactory;
import com.zenredor.skinlibrary.skin.SkinManager;
import com.zenredor.skinlibrary.skin.listener.SkinThemeListener;
import com.zenredor.skinlibrary.skin.listener.SkinView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseCommonActivity<T, P extends BasePresenter> extends RxAppCompatActivity implements BaseView<T>, SkinView, SkinThemeListener {

    @Nullable
    protected P presenter;

    private AppBarLayout headerLayout;
    private ProgressDialog progressDialog;
    private LoadingLayout loadingLayout;

    private SkinInflaterFactory skinFactory;

    protected ImageView backIcon;
    protected LinearLayout backLayout;

    private TextView headerTitle, headerRightText;
    private ImageView headerRightIcon;
    private RoundAngleImageView headerIcon;

    private View contentView;

    protected int themeMode = 0;

    protected ActivityHelper activityHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        skinFactory = new SkinInflaterFactory();
        // A LayoutInflater takes only one factory, so the skin factory is set before
        // super.onCreate, where AppCompat would otherwise install its own.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), skinFactory);
        super.onCreate(savedInstanceState);
        // The cast picks the SkinThemeListener overload, since the class is both a SkinView and a
        // listener; theme changes then arrive in onThemeUpdate.
        SkinManager.getInstance().attach((SkinThemeListener) this);
        applyStatusBarColor();

        // There are four layouts: header on or off, times isLoadingEnabled() true or false. When
        // isLoadingEnabled() is true, loadingLayout is added after the content in a FrameLayout, so it draws on top.
        // Otherwise loadingLayout stays null.
        if (isHeaderEnabled()) {
            LinearLayout baseView = new LinearLayout(this);
            baseView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            baseView.setOrientation(LinearLayout.VERTICAL);
            //添加头部
            headerLayout = (AppBarLayout) LayoutInflater.from(this).inflate(R.layout.header_layout, null);
            baseView.addView(headerLayout);

            // With MATCH_PARENT height below the header in a vertical LinearLayout, the content
            // takes whatever height the header leaves.
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (isLoadingEnabled()) {
                FrameLayout contentLayout = new FrameLayout(this);
                contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingLayout = new LoadingLayout(this);
                contentLayout.addView(contentView);
                contentLayout.addView(loadingLayout);
                baseView.addView(contentLayout);
                setContentView(baseView);
            } else {
                baseView.addView(contentView);
                setContentView(baseView);
            }
        } else {
            if (isLoadingEnabled()) {
                FrameLayout contentLayout = new FrameLayout(this);
                contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadingLayout = new LoadingLayout(this);
                contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
                contentView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                contentLayout.addView(contentView);
                contentLayout.addView(loadingLayout);

                setContentView(contentLayout);

            } else {
                // setContentView(int) is used in this case, so contentView stays null.
                setContentView(getLayoutId());
            }
        }

        // Runs after setContentView, so the header views looked up in initViews exist. initWidget
        // (called inside initViews) therefore runs before initData.
        initViews();
        initData();
        ActivityCollector.getInstance().addActivity(this);
    }

    /**
     * The return type is inferred from the assignment target; a mismatched view type fails with
     * ClassCastException at the call site.
     */
    protected <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    /**
     * headerLayout is non-null only if isHeaderEnabled() returned true in onCreate, so the
     * subclass must return the same value both times.
     */
    protected void initViews() {
        if (isHeaderEnabled()) {
            headerIcon = (RoundAngleImageView) headerLayout.findViewById(R.id.riv_header_layout_icon);
            headerTitle = (TextView) headerLayout.findViewById(R.id.tv_header_layout_title);
            headerRightText = (TextView) headerLayout.findViewById(R.id.tv_header_layout_right);
            backIcon = (ImageView) headerLayout.findViewById(R.id.iv_header_layout_back);
            backLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_back);
            headerRightIcon = (ImageView) headerLayout.findViewById(R.id.iv_header_layout_right);
            // Default header state: the right icon is hidden and the right text is shown.
            headerRightIcon.setVisibility(View.GONE);
            headerRightText.setVisibility(View.VISIBLE);
            setSupportActionBar((Toolbar) headerLayout.findViewById(R.id.toolbar));
            // Clears the title that setSupportActionBar would otherwise show on the toolbar.
            getSupportActionBar().setTitle("");
        }
        // Built with a default message; showProgressDialog replaces it with setMessage before each
        // show.
        progressDialog = new ProgressDialog(this, "全力加载中…");
        activityHelper = new ActivityHelper(this);
        initWidget();
    }

    public void showProgressDialog(String text) {
        // Does not show a dialog for an activity that is already finishing, whose window is going
        // away.
        if (!isFinishing()) {
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A BaseView message is shown as the progress dialog's text, not as a toast.
     */
    @Override
    public void showMessage(String message) {
        showProgressDialog(message);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showNetError(View.OnClickListener onClickListener) {
        showErrorView("暂无网络，请检查网络连接...", onClickListener);
    }

    /**
     * Without the overlay (isLoadingEnabled() false) this only dismisses the dialog. A null
     * listener leaves any earlier retry listener in place.
     */
    public void showErrorView(String message, View.OnClickListener onClickListener) {
        dismissProgressDialog();
        if (loadingLayout != null) {
            loadingLayout.showError(message);
            if (onClickListener != null) {
                loadingLayout.setOnRetryListener(onClickListener);
            }
        }
    }

    /**
     * NoNetworkException gets the no-network text. HttpException is chosen by status code: 404,
     * 408 and 504 share one message, while 500, 502 and 503 each get their own. Any other code,
     * and any other throwable, gets a generic message. For example, HTTP 408 shows the same text
     * as 404.
     */
    public void showError(Throwable e, View.OnClickListener onClickListener) {
        if (e instanceof NoNetworkException) {
            showErrorView("暂无网络，请检查网络连接...", onClickListener);
        } else if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            LogUtils.info("subscriber", "" + httpException.code());
            switch (httpException.code()) {
                case 404:
                case 408:
                case 504:
                    showErrorView("网络不给力，请稍后重试～", onClickListener);
                    break;
                case 500:
                    showErrorView("网络或服务器发生异常500，请稍后重试～", onClickListener);
                    break;
                case 502:
                    showErrorView("网络或服务器发生异常502，请稍后重试～", onClickListener);
                    break;
                case 503:
                    showErrorView("网络或服务器发生异常503，请稍后重试～", onClickListener);
                    break;
                default:
                    showErrorView("网络错误，请稍后重试～", onClickListener);
                    break;
            }
        } else {
            showErrorView("发生异常，请稍后重试～", onClickListener);
        }
    }

    /**
     * Like showErrorView, this only dismisses the dialog when there is no overlay.
     */
    @Override
    public void showEmpty() {
        dismissProgressDialog();
        if (loadingLayout != null) {
            loadingLayout.showEmpty();
        }
    }

    /**
     * Releases the presenter, the SkinManager listener, the factory's tracked views and the
     * ActivityCollector entry registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
        //清空下
        SkinManager.getInstance().detach(this);
        skinFactory.clean();
        ActivityCollector.getInstance().removeActivity(this);

    }

    /**
     * When isSkinEnabled() is false, theme updates are received but ignored.
     */
    @Override
    public void onThemeUpdate() {
        LogUtils.debug("SkinBaseActivity", "onThemeUpdate");
        if (isSkinEnabled()) {
            skinFactory.applySkin();
            applyStatusBarColor();
        }
    }

    /**
     * When isStatusBarColorEnabled() is false, the status bar is left untouched.
     */
    public void applyStatusBarColor() {
        // Reads the colour from SkinManager on every call, so the bar follows the current skin
        // both at creation and after a theme update.
        if (isStatusBarColorEnabled()) {
            int skinColor = SkinManager.getInstance().getStatusBarColor();
            if (skinColor != -1) {
                StatusBarUtils.setColor(this, skinColor);
            } else {
                //异常状态栏目
                StatusBarUtils.setColor(this, -1);
            }
        }
    }

    //===================================SubClasses Overries=============================================

    protected abstract void initData();

    /**
     * Read at creation and on every theme update.
     */
    protected abstract boolean isStatusBarColorEnabled();

    /**
     * Gates onThemeUpdate only; the skin factory is installed either way.
     */
    protected abstract boolean isSkinEnabled();

    /**
     * Read in onCreate and again in initViews; both reads must agree.
     */
    protected abstract boolean isHeaderEnabled();


    /**
     * Read only in onCreate; when false, showErrorView and showEmpty have no overlay to show.
     */
    protected abstract boolean isLoadingEnabled();

    /**
     * Layout resource inflated as the activity's content.
     */
    protected abstract int getLayoutId();

    /**
     * Called at the end of initViews, after the header and dialog exist and before initData.
     */
    protected abstract void initWidget();
}
