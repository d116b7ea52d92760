/*
 * Abstract base fragment that merges the visibility signals a fragment receives (the user-visible
 * hint from a pager, hide and show, resume and pause) into one visible or invisible state. It
 * calls onFirstUserVisible, onUserVisible and onUserInvisible only when that state changes. Every
 * path goes through dispatchVisibility, which also passes the change to child BaseFragments, so
 * nested fragments follow their parent. initData runs at the first visible moment rather than at
 * creation, and runs again after the view is rebuilt.
 */
package com.evvatra.yjqc.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenredor.commonlibrary.util.LogUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    public final String logTag = this.getClass().getName() + "------------------>";
    public Activity mActivity;
    Unbinder unbinder;
    View rootView;
    protected View cachedView = null;
    private boolean isFirstLoad = true;//记录fragment是否是第一次加载
    private boolean isViewCreated = false;  // 界面是否已创建完成
    private boolean isVisibleToUser = false;  // 是否对用户可见

    protected abstract void initView(View rootView);

    /**
     * 初始化 view 之后调用
     */
    protected abstract void initData();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(logTag, "onCreate: ");
        mActivity = getActivity();
    }

    /**
     * 设置根布局 layout
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept for initView, which runs later in onActivityCreated.
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Hints that arrive before onActivityCreated are ignored; onActivityCreated reads the hint
        // again once the view exists, so a page that is already current is still shown.
        if (!isViewCreated) {
            return;
        }
        if (isVisible && !isVisibleToUser) {
            dispatchVisibility(true);
        } else if (!isVisible && isVisibleToUser) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(rootView);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.log(getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState" + "  hidden " + hidden);
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped on the first resume, because the first visible dispatch comes from
        // onActivityCreated. Later resumes, such as coming back from another activity, restore the
        // state that onPause turned off.
        if (!isFirstLoad && !isHidden() && !isVisibleToUser && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    /**
     * The single place where the state changes. A request to become visible is dropped while a
     * BaseFragment parent is invisible, and a request matching the current state does nothing, so
     * repeated signals fire no duplicate callbacks. Showing notifies this fragment before its
     * children; hiding notifies the children first. Example: a pager page gets hint true before
     * its view exists, then onActivityCreated dispatches true, isFirstLoad flips and initData
     * runs. Paging away gives onUserInvisible, and paging back gives only onUserVisible.
     */
    private void dispatchVisibility(boolean visible) {
        if (visible && isParentInvisible()) return;
        if (isVisibleToUser == visible) return;
        isVisibleToUser = visible;
        if (visible) {
            if (isFirstLoad) {
                isFirstLoad = false;
                onFirstUserVisible();
            }

            onUserVisible();
            //判断是否需要对子fragment进行分发
            dispatchChildVisibility(true);
        } else {
            dispatchChildVisibility(false);
            onUserInvisible();
        }
    }

    private boolean isParentInvisible() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof BaseFragment) {
            BaseFragment mySupportFragment = (BaseFragment) fragment;
            return !mySupportFragment.isVisibleFlag();
        }
        return false;
    }

    private boolean isVisibleFlag() {
        return isVisibleToUser;
    }

    /**
     * Only children that are not hidden and whose own hint is true follow, so an off-screen child
     * page stays invisible when its parent appears.
     */
    private void dispatchChildVisibility(boolean visible) {
        List<Fragment> childFragment = getChildFragmentManager().getFragments();
        if (childFragment.isEmpty()) return;
        for (Fragment child : childFragment) {
            if (child instanceof BaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((BaseFragment) child).dispatchVisibility(visible);
            }
        }
    }

    /**
     * 对用户第一次可见, 调用 initData()
     */
    public void onFirstUserVisible(){
        LogUtils.log(getClass().getSimpleName()+"  对用户第一次可见");
        initData();
    }

    /**
     * 对用户可见时调用
     */
    public void onUserVisible() {
        LogUtils.log(getClass().getSimpleName()+"  对用户可见");
    }

    /**
     * 对用户不可见
     */
    public void onUserInvisible() {
        LogUtils.log(getClass().getSimpleName()+"  对用户不可见");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false; // 界面销毁了就置位 false
        isFirstLoad = true; // 重建后仍走第一次显示的流程
    }


    /**
     * 跳转页面
     *
     * @param clazz 所跳转的目的Activity类
     */
    public void navigateTo(Class<?> clazz) {
        // Uses the activity stored in onCreate and adds FLAG_ACTIVITY_NEW_TASK, unlike the Bundle
        // overload, which uses getActivity() and adds no flags.
        Intent intent = new Intent();
        intent.setClass(mActivity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz).putExtras(bundle);
        startActivity(intent);
    }

}
