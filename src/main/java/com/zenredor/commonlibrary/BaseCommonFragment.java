/*
 * Base fragment that builds a root view once (optional header, optional LoadingLayout overlay) and
 * reuses it when its view is recreated. It derives real user visibility from setUserVisibleHint
 * (pager paging), hide/show, and resume/pause. Changes are routed through dispatchVisibleState
 * into onFirstUserVisible, onUserVisible and onUserInvisible, and passed down to child
 * BaseCommonFragments. The flags isViewCreated, isVisible and isFirstVisible carry this state
 * between the callbacks. Progress-dialog calls are forwarded to a BaseCommonActivity host, while
 * error and empty states go to the overlay.
 */
package com.zenredor.commonlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.view.BaseView;
import com.zenredor.commonlibrary.widget.LoadingLayout;
import com.zenredor.skinlibrary.skin.listener.SkinView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public abstract class BaseCommonFragment<T, P extends BasePresenter> extends RxFragment implements BaseView<T>, SkinView {

    @Nullable
    protected P presenter;

    protected ImageView backIcon;
    private AppBarLayout headerLayout;
    private LoadingLayout loadingLayout;
    private TextView headerTitle, headerRightText;

    protected View rootView;
    private ImageView headerRightIcon;
    private ImageView headerIcon;
    /**
     * Set to the host activity when the host implements SkinView, otherwise null.
     */
    private SkinView skinListener;
    private LayoutInflater layoutInflater;

    /**
     * Reset to true in onDestroyView, so onFirstUserVisible fires again after the view is
     * recreated.
     */
    private boolean isFirstVisible = true;
    //标识fragment视图已经初始化完毕
    private boolean isViewCreated = false;
    //标识fragment当前对用户是否可见
    private boolean isVisible = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            skinListener = (SkinView) activity;
        } catch (ClassCastException e) {
            skinListener = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the overridden getLayoutInflater, so inflation goes through the host activity's
        // inflater, not the one passed in.
        layoutInflater = getLayoutInflater(savedInstanceState);
        // rootView is never cleared, so after the first call later calls return the cached tree,
        // and initHeader and initData do not run again.
        if (rootView == null) {
            // Here isHeaderEnabled() decides whether the header is built. isLoadingEnabled()
            // wraps the whole tree, header included, in a FrameLayout with the overlay on top.
            if (isHeaderEnabled()) {
                LinearLayout baseView = new LinearLayout(getActivity());
                baseView.setOrientation(LinearLayout.VERTICAL);

                //添加头部
                //初始化HeaderLayout
                headerLayout = (AppBarLayout) layoutInflater.inflate(R.layout.header_layout, null);
                baseView.addView(headerLayout);


                // Inflated without a parent, so the layout's root XML layout params are dropped
                // and LinearLayout defaults apply.
                View view = layoutInflater.inflate(getLayoutId(), null);
                baseView.addView(view);

                if (isLoadingEnabled()) {
                    FrameLayout contentLayout = new FrameLayout(getActivity());
                    contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    loadingLayout = new LoadingLayout(getActivity());
                    contentLayout.addView(baseView);
                    contentLayout.addView(loadingLayout);
                    rootView = contentLayout;
                } else {
                    rootView = baseView;
                }


            } else {
                if (isLoadingEnabled()) {
                    FrameLayout contentLayout = new FrameLayout(getActivity());
                    contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    loadingLayout = new LoadingLayout(getActivity());
                    View view = layoutInflater.inflate(getLayoutId(), null);
                    contentLayout.addView(view);
                    contentLayout.addView(loadingLayout);
                    rootView = contentLayout;

                } else {
                    // The only branch inflated against the container, so the root's XML layout
                    // params are kept.
                    rootView = layoutInflater.inflate(getLayoutId(), container, false);
                }
            }

            // Detaches the root from any earlier parent, since a view with a parent cannot be
            // added to another.
            if (rootView.getParent() != null) {
                ((ViewGroup) (rootView.getParent())).removeView(rootView);
            }

            // The root is attached to the container only while initHeader and initData run; it is
            // removed again below.
            if (container != null) {
                container.addView(rootView);
            }
            initHeader();
            initData();
        }
        // The fragment manager adds the returned view itself, so it must have no parent at this
        // point.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Searches the cached rootView; returns null before onCreateView has built it.
     */
    protected <T extends View> T findViewById(int id) {
        return (T) findViewInRoot(id);
    }

    /**
     * When isHeaderEnabled() is true, the host must be a BaseCommonActivity. initView() is always
     * called here, once per newly built root view.
     */
    private void initHeader() {
        if (isHeaderEnabled()) {
            headerIcon = (ImageView) headerLayout.findViewById(R.id.riv_header_layout_icon);
            headerTitle = (TextView) headerLayout.findViewById(R.id.tv_header_layout_title);
            headerRightText = (TextView) headerLayout.findViewById(R.id.tv_header_layout_right);
            backIcon = (ImageView) headerLayout.findViewById(R.id.iv_header_layout_back);
            headerRightIcon = (ImageView) headerLayout.findViewById(R.id.iv_header_layout_right);
            // Same default header state as the activity: right icon hidden, right text shown.
            headerRightIcon.setVisibility(View.GONE);
            headerRightText.setVisibility(View.VISIBLE);
            ((BaseCommonActivity)getActivity()).setSupportActionBar((Toolbar) headerLayout.findViewById(R.id.toolbar));
            ((BaseCommonActivity)getActivity()).getSupportActionBar().setTitle("");
        }
        initView();
    }

    /**
     * Null-safe lookup: null when the root is not built or the id is not in the tree.
     */
    protected View findViewInRoot(int id) {
        View view = null;
        if (rootView != null) {
            view = rootView.findViewById(id);
        }
        return view;
    }

    /**
     * The first visibility dispatch waits until the view exists. For example, an off-screen pager
     * page has a false hint and stays invisible until setUserVisibleHint(true).
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibleState(true);
        }
    }

    /**
     * fragment可见和不可见状态切换时接受的事件
     *
     * @param isVisibleToUser 当前fragment可见状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果视图没有初始化完毕则直接返回
        if (!isViewCreated) {
            // A hint set before the view exists is only recorded; onActivityCreated reads it later
            // through getUserVisibleHint().
            return;
        }
        // Only real transitions are dispatched, compared against the tracked isVisible.
        if (isVisibleToUser && !isVisible) {
            LogUtils.info("jc", "setUserVisibleHint true");
            dispatchVisibleState(true);
        } else if (!isVisibleToUser && isVisible) {
            LogUtils.info("jc", "setUserVisibleHint false");
            dispatchVisibleState(false);
        }
    }

    /**
     * 通过hide show方式 ，切换fragment可见和不可见状态时接受的事件
     *
     * @param hidden 为true 不可见 为false 可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.log(this.getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        LogUtils.info("jc", "onHiddenChanged");
        // Repeats of the same state are dropped by the isVisible check in dispatchVisibleState.
        if (hidden) {
            dispatchVisibleState(false);
        } else {
            dispatchVisibleState(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //!isHidden() 通过hide show切换fragment状态 这里为假 （不可见）
        if (!isFirstVisible) {
            if (!isHidden() && !isVisible && getUserVisibleHint()) {
                dispatchVisibleState(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving for another activity marks the fragment invisible; onResume restores visibility
        // on return.
        if (isVisible && getUserVisibleHint()) {
            dispatchVisibleState(false);
        }
    }

    /**
     * 分发可见状态事件，父fragment 与其子fragment之间
     *
     * @param visible 可见状态
     */
    private void dispatchVisibleState(boolean visible) {
        // A child cannot become visible while its BaseCommonFragment parent is not visible.
        if (visible && isParentNotVisible()) {
            return;
        }
        if (isVisible == visible) {
            return;
        }
        // Before the view exists, nothing changes, isVisible included, so the state can still be
        // dispatched once the view exists.
        if (isViewCreated) {
            // Set before the children are told, so each child's isParentNotVisible check sees this
            // fragment as visible.
            isVisible = visible;
            if (visible) {
                // First visible dispatch order: onFirstUserVisible, then onUserVisible, then
                // children. When hiding, children are notified before this fragment's
                // onUserInvisible.
                if (isFirstVisible) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                }
                onUserVisible();
                dispatchChildVisibleState(true);
            } else {
                dispatchChildVisibleState(false);
                onUserInvisible();
            }
        }
    }

    /**
     * 如果父fragment不可见 子fragment 即使为可见状态，实际也为不可见
     *
     * @return true 父fragment不可见
     */
    private boolean isParentNotVisible() {
        // False when there is no parent or the parent is not a BaseCommonFragment.
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof BaseCommonFragment && !((BaseCommonFragment) parentFragment).isCurrentlyVisible();
    }

    /**
     * 分发父fragment的可见事件 给子fragment
     *
     * @param visible 父fragment的可见状态
     */
    private void dispatchChildVisibleState(boolean visible) {
        // Hidden children, and children whose hint is false (such as unselected pages in a nested
        // pager), are skipped and keep their own state.
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof BaseCommonFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseCommonFragment) child).dispatchVisibleState(visible);
                }
            }
        }
    }


    /**
     * 对用户第一次可见
     */
    public void onFirstUserVisible() {
        // Base hooks only log; subclasses override them for lazy loading and refreshes.
        LogUtils.log(this.getClass().getSimpleName() + "  对用户第一次可见");
    }


    /**
     * 对用户可见
     */
    public void onUserVisible() {
        LogUtils.log(this.getClass().getSimpleName() + "  对用户可见");
    }

    /**
     * 对用户不可见
     */
    public void onUserInvisible() {
        LogUtils.log(this.getClass().getSimpleName() + "  对用户不可见");
    }

    /**
     * 当前fragment是否对用户可见
     * @return true 可见 false 不可见
     */
    private boolean isCurrentlyVisible() {
        return isVisible;
    }


    /**
     * Does nothing unless the host is a live BaseCommonActivity, which owns the dialog.
     */
    @Override
    public void showMessage(String message) {
        if (getActivity() instanceof BaseCommonActivity && !getActivity().isFinishing()) {
            ((BaseCommonActivity) getActivity()).showProgressDialog(message);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseCommonActivity && !getActivity().isFinishing()) {
            ((BaseCommonActivity) getActivity()).dismissProgressDialog();
        }
    }

    @Override
    public void showNetError(View.OnClickListener onClickListener) {
        showErrorView("暂无网络，请检查网络连接...", onClickListener);
    }

    /**
     * Without the overlay this only dismisses the host's dialog; a null listener keeps the earlier
     * retry listener.
     */
    public void showErrorView(String message, View.OnClickListener onClickListener) {
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).dismissProgressDialog();
        }
        if (loadingLayout != null) {
            loadingLayout.showError(message);
            if (onClickListener != null) {
                loadingLayout.setOnRetryListener(onClickListener);
            }
        }
    }

    /**
     * rootView survives, so the next onCreateView returns the cached tree. The reset flags block
     * dispatch until onActivityCreated and re-enable onFirstUserVisible.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isViewCreated = false;
        this.isFirstVisible = true;
    }

    /**
     * The presenter outlives view recreation and is released only when the fragment itself is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }

    @Override
    public void showEmpty() {
        if (getActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getActivity()).dismissProgressDialog();
        }
        if (loadingLayout != null) {
            loadingLayout.showEmpty();
        }
    }

    /**
     * Requires an attached fragment, since getActivity() is dereferenced.
     */
    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getActivity().getLayoutInflater();
    }

    //===================================SubClasses Overries=============================================

    protected abstract void initData();

    /**
     * Read once per root build, and again in initHeader.
     */
    protected abstract boolean isHeaderEnabled();

    /**
     * Read once per root build; when false, showErrorView and showEmpty have no overlay.
     */
    protected abstract boolean isLoadingEnabled();

    /**
     * Called from initHeader after the header lookups and before initData, once per root build.
     */
    protected abstract void initView();

    /**
     * Layout resource inflated as the fragment's content.
     */
    protected abstract int getLayoutId();
}
