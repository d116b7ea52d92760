/*
 * Shows a paged, pull-to-refresh list of dynamics, each a map of fields, chosen by isDynamic as a
 * user's posts or collected posts. Refresh sets pageIndex to 0 and asks the StatusPresenter for
 * page 1, and load-more asks for pageIndex + 1. The presenter answers through showData, which
 * replaces or appends rows. Like, collect and delete requests carry the row position, and their
 * show*Result callbacks change that row in the shared list only on code 200. The loading flag
 * allows one like or collect request at a time until hideLoading clears it.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.personalmovement.DaggerPersonalMovementComponent;
import com.evvatra.yjqc.jc.personalmovement.PersonalMovementModule;
import com.evvatra.yjqc.jc.adapter.PersonalDynamicAdapter;
import com.evvatra.yjqc.jc.mvp.status.StatusPresenter;
import com.evvatra.yjqc.jc.mvp.status.StatusView;
import com.evvatra.yjqc.ui.home.activity.ComplaintActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;
import com.zenredor.imagereview.ui.ImagePagerActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalMovementFragment extends BaseCommonFragment<Map<String, Object>, StatusPresenter>
        implements StatusView<Map<String, Object>> {
    //加载中
    private boolean loading;
    //列表关联
    private EmptyRecyclerView recyclerView;
    //刷新布局
    private RefreshLayout refreshLayout;
    //空布局
    private LinearLayout emptyView;
    //适配器
    private PersonalDynamicAdapter adapter;
    //数据
    private List<Map<String, Object>> dynamics;
    //活动
    private PersonalPageActivity pageActivity;
    //用户ID
    private long userId;
    //页码
    private int pageIndex;
    //类型
    private boolean isDynamic;

    /**
     * isDynamic chooses loadUserDynamics over loadCollectedDynamics. A userId of -1 is sent as null, and together
     * with isDynamic it turns on the arrow.
     */
    public static PersonalMovementFragment newInstance(long userId, boolean isDynamic) {
        PersonalMovementFragment fragment = new PersonalMovementFragment();
        Bundle bundle = new Bundle();
        // initView reads these keys back, with -1 and false as the defaults when they are missing.
        bundle.putLong("userId", userId);
        bundle.putBoolean("isDynamic", isDynamic);
        fragment.setArguments(bundle);
        return fragment;
    }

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
        return R.layout.fragment_personal_refresh_recycle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // pageActivity is set only under a PersonalPageActivity host, and onArrowClick relies on
        // it.
        if (activity != null && activity instanceof PersonalPageActivity) {
            pageActivity = (PersonalPageActivity) activity;
        }
    }

    @Override
    protected void initView() {
        recyclerView = (EmptyRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //参数
        userId = getArguments().getLong("userId", -1);
        // The default false selects the collected list in RefreshListener.
        isDynamic = getArguments().getBoolean("isDynamic", false);
        //适配器
        dynamics = new ArrayList<>();
        adapter = new PersonalDynamicAdapter();
        // The adapter keeps this list object. Later updates clear, add to or remove from it in
        // place and then notify the adapter, so the field must not be replaced with a new list.
        adapter.setData(dynamics);
        // Example: newInstance(-1, true) shows the arrow, while newInstance(5, true) or
        // newInstance(-1, false) does not.
        adapter.setShowArrow(userId == -1 && isDynamic);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonalDynamicAdapter.DynamicActionListener() {
            @Override
            public void onArrowClick(int position) {
                pageActivity.showPopup(position);
            }

            @Override
            public void onComplaintClick(int position) {
                DialogUtils.showComplaintDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The id is turned into text by string concatenation of whatever object is
                        // stored under "id".
                        bundle.putString("dynamicId", dynamics.get(position).get("id") + "");
                        startActivity(new Intent(getActivity(), ComplaintActivity.class).putExtras(bundle));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            @Override
            public void onLikeClick(int position) {
                // Taps are dropped while a like or collect request is running. hideLoading resets
                // the flag.
                if (!loading) {
                    //数据信息
                    int status = (int) (double) dynamics.get(position).get("praise");
                    long id = Long.valueOf(dynamics.get(position).get("id") + "");
                    loading = true;
                    presenter.updateFavOrLike(id, status == 1 ? 0 : 1, 0, position);
                }
            }

            @Override
            public void onCollectClick(int position) {
                if (!loading) {
                    //数据信息
                    int status = (int) (double) dynamics.get(position).get("collect");
                    long id = Long.valueOf(dynamics.get(position).get("id") + "");
                    loading = true;
                    presenter.updateFavOrLike(id, status == 1 ? 0 : 1, 1, position);
                }
            }

            @Override
            public void onShareClick(int position) {
                //分享
                Map<String, Object> map = dynamics.get(position);
                List<String> urlList = (List<String>) map.get("urlList");
                // The first URL is the share image. An absent or empty urlList leaves "", which
                // makes the share fall back to avatarUrl.
                String imageUrl = urlList != null && urlList.size() > 0 ? urlList.get(0) : "";
                ShareUtils shareUtils = new ShareUtils(getActivity(),
                        map.get("content") + "", map.get("id") + "",
                        imageUrl.isEmpty() ? map.get("avatarUrl") + "" : imageUrl, map.get("content") + "");
                shareUtils.showShareDialog();
            }

            @Override
            public void onCommentClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", (int) (double) dynamics.get(position).get("type"));
                bundle.putString("dynamicId", dynamics.get(position).get("id") + "");
                bundle.putString("authorId", dynamics.get(position).get("userId") + "");
                startActivity(new Intent(getActivity(), PublishDetailActivity.class).putExtras(bundle));
            }

            @Override
            public void onPhotoClick(int position, int photoIndex) {
                // Type 1 opens the image pager at the tapped index. Type 2 plays the first URL as
                // a video. Other types, or a null or empty urlList, do nothing.
                double photoType = (double) dynamics.get(position).get("type");
                ArrayList<String> photoList = (ArrayList<String>) dynamics.get(position).get("urlList");
                if (photoList != null && photoList.size() > 0) {
                    if (photoType == 1) {
                        ImagePagerActivity.start(getActivity(), photoList, photoIndex, null);
                    } else if (photoType == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("video_path", photoList.get(0));
                        startActivity(new Intent(getActivity(), PictureVideoPlayActivity.class).putExtras(bundle));
                    }
                }
            }
        });
        //刷新布局
        refreshLayout = (RefreshLayout) findViewById(R.id.refresher);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        // Load-more is turned on by showLoading once a response begins, not here.
        refreshLayout.setAutoLoadMore(false);
        //空布局
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerView.setEmptyView(emptyView);
        // The empty view is the target until data arrives. showData switches it to the
        // list.
        refreshLayout.setTargetView(emptyView);
    }

    @Override
    protected void initData() {
        // The component is built with this fragment as the view and injects the presenter. Every
        // refresh and click callback uses that presenter.
        DaggerPersonalMovementComponent.builder()
                .module(new PersonalMovementModule(this))
                .component(App.getMainComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first load waits until the fragment first becomes visible to the user.
        initHeader();
    }

    public void initHeader() {
        refreshLayout.startRefresh();
    }

    @Override
    public void showLoading() {
        // Stops the refresh and load-more animations and enables load-more once a response starts.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Clearing the flag lets like and collect taps send requests again.
        loading = false;
    }

    @Override
    public void showData(Map<String, Object> dynamics) {
        // Response numbers are Doubles. Code 200 carries data.records, and any other code only
        // shows msg as a toast.
        double code = (double) dynamics.get("code");
        String msg = dynamics.get("msg") + "";
        if (code == 200) {
            List<Map<String, Object>> entities = (List<Map<String, Object>>) ((Map) dynamics.get("data")).get("records");
            // pageIndex 0 means a refresh, so the list is replaced. pageIndex only grows when
            // records arrive. Example: a refresh returns 10 rows and pageIndex becomes 1,
            // load-more asks for page 2, and an empty page 2 keeps pageIndex at 1 so the next
            // load-more asks for page 2 again.
            if (pageIndex == 0) {
                this.dynamics.clear();
                if (entities != null && entities.size() > 0) {
                    pageIndex++;
                    this.dynamics.addAll(entities);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
                adapter.notifyDataSetChanged();
                // A refresh with no rows keeps the empty view as the refresh target.
                refreshLayout.setTargetView(this.dynamics.isEmpty() ? emptyView : recyclerView);
            } else {
                if (entities != null && entities.size() > 0) {
                    pageIndex++;
                    this.dynamics.addAll(entities);
                    adapter.notifyDataSetChanged();
                    // Appending keeps the list as the target.
                    refreshLayout.setTargetView(recyclerView);
                } else {
                    ToastUtils.showShortToast("暂无更多数据");
                }
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showPraiseResult(Map<String, Object> result, int position) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            int status = (int) (double) dynamics.get(position).get("praise");
            // The flag is written back as a Double so that the (double) cast in later taps still
            // works.
            dynamics.get(position).put("praise", status == 1 ? 0.0 : 1.0);
            //计数可能以 "12.0" 的形式返回
            int count = Integer.parseInt((dynamics.get(position).get("praiseCount") + "").replace(".0", ""));
            // The count is stored as a String. Example: "12.0" with status 1 parses to 12 and
            // becomes "11", and the next parse reads "11" directly.
            dynamics.get(position).put("praiseCount", status == 1 ? count - 1 + "" : count + 1 + "");
            adapter.notifyItemChanged(position);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showCollectResult(Map<String, Object> result, int position) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            int status = (int) (double) dynamics.get(position).get("collect");
            // Same flip as praise: the flag stays a Double and the count becomes a String.
            dynamics.get(position).put("collect", status == 1 ? 0.0 : 1.0);
            int count = Integer.parseInt((dynamics.get(position).get("collectCount") + "").replace(".0", ""));
            dynamics.get(position).put("collectCount", status == 1 ? count - 1 + "" : count + 1 + "");
            adapter.notifyItemChanged(position);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showDeleteResult(Map<String, Object> result, int position) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            // The row at the sent position is removed, so it must still point at the same row as
            // when the delete was sent.
            dynamics.remove(position);
            adapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Only sends the delete request. The list changes in showDeleteResult on success.
     */
    public void deleteDynamic(int position) {
        // The id is parsed from the text form of the row's "id" value.
        long id = Long.valueOf(dynamics.get(position).get("id") + "");
        presenter.deleteDynamic(id, position);
    }

    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefreshStart() {
            // The four lifecycle hooks below only call the superclass.
            super.onRefreshStart();
        }

        @Override
        public void onLoadMoreStart() {
            super.onLoadMoreStart();
        }

        @Override
        public void onRefreshEnd() {
            super.onRefreshEnd();
        }

        @Override
        public void onLoadMoreEnd() {
            super.onLoadMoreEnd();
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // pageIndex is 0-based here while requested pages are 1-based, so a refresh asks for
            // page 1 and showData takes its replace branch. A userId of -1 is sent as null.
            pageIndex = 0;
            if (isDynamic) {
                presenter.loadUserDynamics(pageIndex + 1, userId > -1 ? userId : null);
            } else {
                presenter.loadCollectedDynamics(pageIndex + 1, userId > -1 ? userId : null);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (isDynamic) {
                // Load-more does not reset pageIndex and asks for the page after the last one that
                // returned rows.
                presenter.loadUserDynamics(pageIndex + 1, userId > -1 ? userId : null);
            } else {
                presenter.loadCollectedDynamics(pageIndex + 1, userId > -1 ? userId : null);
            }
        }
    }
}
