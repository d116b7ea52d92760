/*
 * Shows a feed of posts under a sideways strip of followed users, both filled from one paged
 * response that the presenter from createFocusPresenter sends to showData. Page 1 is requested by
 * the pull-to-refresh listener, by the first load in initData, and on resume when pendingLoad is
 * set; onLoadMoreRequested asks for the next page. showData replaces or appends the feed depending
 * on pageNum, and onLoadFailed rolls pageNum back so the same page is asked for again. Like and
 * collect taps change the row's map and views at once, then report the new state to the presenter.
 */
package com.evvatra.yjqc.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.jc.adapter.FcousFragmentAdapter;
import com.evvatra.yjqc.jc.adapter.FocusTopAdapter;
import com.evvatra.yjqc.ui.home.activity.ComplaintActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.home.contract.DynamicActionContract;
import com.evvatra.yjqc.ui.home.presenter.PraisePresenter;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.OnRefreshListener;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FocusFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener, DynamicActionContract.DynamicActionView {
    @BindView(R.id.rvBottom)
    RecyclerView mRvBottom;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Page most recently requested, starting at 1. onLoadMoreRequested raises it before the
     * request and onLoadFailed lowers it again, so showData can tell from it alone whether to
     * replace (1) or append.
     */
    private int pageNum = 1;


    /**
     * Passed as the first argument of every loadDynamicList call made here.
     */
    String keyword = "";


    /**
     * Checked in onResume. When true, the list is reloaded from page 1 on the next resume, and the
     * flag is then set back to false.
     */
    public boolean pendingLoad = false;

    @Override
    public MvpPresenter createPresenter() {
        // The DynamicActionPresenter casts below depend on initPresenter handing back this
        // presenter.
        return createFocusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }

    /**
     * Users shown in the header strip. showData swaps in the list from each response, and the
     * strip's click listener reads userId from this field at the tapped position.
     */
    private List<Map<String, Object>> followList;

    RecyclerView topRecyclerView;

    @Override
    protected void initView(View view) {


        // The feed adapter's load-more footer drives paging instead, so the refresh layout only
        // handles pull-down reloads to page 1.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so showData treats the response as a fresh first page
                // and replaces the feed.
                pageNum = 1;
                ((DynamicActionContract.DynamicActionPresenter) initPresenter()).loadDynamicList(keyword, pageNum, 10);
            }
        });

        //添加头部
        View head = LayoutInflater.from(getContext()).inflate(R.layout.custome_home_foucu_rv, null);
        // Starts empty so the header adapter has a list before the first response arrives.
        followList = new ArrayList<>();
        topRecyclerView = head.findViewById(R.id.rvTop);
        // The horizontal layout turns the header into a sideways-scrolling strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        topRecyclerView.setHasFixedSize(true);

        topAdapter = new FocusTopAdapter(followList);
        topRecyclerView.setAdapter(topAdapter);

        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with an empty string turns userId, numeric or text, into the
                // String that start2 takes.
                PersonalPageActivity.start2(getActivity(), followList.get(position).get("userId") + "");
            }
        });


        // Click handlers read rows from this field by position, so it must stay the list the
        // adapter is showing.
        dynamicList = new ArrayList<>();
        mRvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBottom.setHasFixedSize(false);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        feedAdapter = new FcousFragmentAdapter(dynamicList);
        feedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network the tap only shows a toast and nothing opens.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.show("网络不可用");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("dynamicId", dynamicList.get(position).get("id") + "");
                    bundle.putString("authorId", dynamicList.get(position).get("userId") + "");
                    // Numeric map values are read as Double, so type is cast to double and then
                    // narrowed to int for the bundle; 2.0 becomes 2.
                    bundle.putInt("type", (int) ((double) dynamicList.get(position).get("type")));
                    navigateTo(PublishDetailActivity.class, bundle);
                }
            }
        });

        feedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.show("网络不可用");
                } else {
                    // All of these are read for any child tap, so each row needs praise, collect,
                    // praiseCount and collectCount stored as Double even when only the head or
                    // share view was tapped.
                    int praise = (int) ((double) dynamicList.get(position).get("praise"));
                    int collect = (int) ((double) dynamicList.get(position).get("collect"));
                    String id = dynamicList.get(position).get("id") + "";
                    int praiseCount = (int) ((double) dynamicList.get(position).get("praiseCount"));
                    int collectCount = (int) ((double) dynamicList.get(position).get("collectCount"));
                    String avater = (String) dynamicList.get(position).get("avatarUrl");
                    String right = (String) dynamicList.get(position).get("content");
                    switch (view.getId()) {
                        case R.id.home_ll_like: {
                            ImageView iv_fav = view.findViewById(R.id.iv_like);
                            TextView textView = view.findViewById(R.id.tv_like_num);
                            // Optimistic toggle: the map and views change before the presenter
                            // call, whose second argument is the new state. With praise 1 and
                            // praiseCount 5, a tap stores praise 0.0 and praiseCount 4.0, shows 4
                            // and sends updateFavOrLike(id, 0, 0). Values go back as Double so the
                            // casts above still work on the next tap.
                            if (praise == 1) {//取消点赞
                                dynamicList.get(position).put("praise", 0.0);
                                dynamicList.get(position).put("praiseCount", (praiseCount - 1) * 1.0);
                                iv_fav.setBackgroundResource(R.mipmap.dz);
                                textView.setText(praiseCount - 1 + "");
                                ((DynamicActionContract.DynamicActionPresenter) initPresenter()).updateFavOrLike(id, 0, 0);
                            } else {//点赞
                                dynamicList.get(position).put("praise", 1.0);
                                dynamicList.get(position).put("praiseCount", (praiseCount + 1) * 1.0);
                                textView.setText(praiseCount + 1 + "");
                                iv_fav.setBackgroundResource(R.mipmap.dz2);
                                ((DynamicActionContract.DynamicActionPresenter) initPresenter()).updateFavOrLike(id, 1, 0);
                            }
                            break;
                        }
                        // Same toggle as likes. updateFavOrLike's second argument is the new state, and
                        // its third is 1 here and 0 for likes.
                        case R.id.home_ll_fav: {
                            ImageView iv_fav = view.findViewById(R.id.iv_fav);
                            TextView textView = view.findViewById(R.id.tv_fav_num);
                            if (collect == 1) {//取消收藏
                                dynamicList.get(position).put("collect", 0.0);
                                dynamicList.get(position).put("collectCount", (collectCount - 1) * 1.0);
                                textView.setText(collectCount - 1 + "");
                                iv_fav.setBackgroundResource(R.mipmap.sc);
                                ((DynamicActionContract.DynamicActionPresenter) initPresenter()).updateFavOrLike(id, 0, 1);
                            } else {//收藏
                                dynamicList.get(position).put("collect", 1.0);
                                dynamicList.get(position).put("collectCount", (collectCount + 1) * 1.0);
                                textView.setText(collectCount + 1 + "");
                                iv_fav.setBackgroundResource(R.mipmap.sc2);
                                ((DynamicActionContract.DynamicActionPresenter) initPresenter()).updateFavOrLike(id, 1, 1);
                            }
                            break;
                        }
                        case R.id.iv_head: {
                            PersonalPageActivity.start2(getActivity(), dynamicList.get(position).get("userId") + "");
                            break;
                        }

                        // The dialog's first listener opens ComplaintActivity with this row's id,
                        // read when that button is pressed.
                        case R.id.iv_tousu: {//举报
                            DialogUtils.showComplaintDialog(getActivity(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("dynamicId", dynamicList.get(position).get("id") + "");
                                            navigateTo(ComplaintActivity.class, bundle);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                            break;
                        }

                        case R.id.home_ll_share: {
                            String url = "";
                            // The share image is the first urlList entry, falling back to
                            // avatarUrl when the list is missing or empty; content goes in as both
                            // the first and last ShareUtils argument, and the post id as the
                            // second.
                            List<String> urlList = (List<String>) dynamicList.get(position).get("urlList");
                            if (urlList != null && urlList.size() > 0) {
                                url = urlList.get(0);
                            }
                            ShareUtils share = new ShareUtils(getActivity(), right,
                                    "" + id,
                                    url.isEmpty() ? avater : url, right);
                            share.showShareDialog();
                            break;
                        }
                    }
                }
            }
        });


        // With this listener, scrolling to the end of mRvBottom calls onLoadMoreRequested on this
        // fragment.
        feedAdapter.setLoadMoreView(simpleLoadMoreView);
        feedAdapter.setOnLoadMoreListener(this, mRvBottom);


        // The header becomes the adapter's first row; setHeaderAndEmpty(true) keeps it shown
        // alongside the empty view.
        feedAdapter.addHeaderView(head);
        feedAdapter.setHeaderAndEmpty(true);
        mRvBottom.setAdapter(feedAdapter);
    }

    @Override
    protected void initData() {

        // Starts the first load through the refresh layout; the page-1 request itself comes from
        // the listener set in initView.
        refreshLayout.autoRefresh();

    }


    public DynamicActionContract.DynamicActionPresenter createFocusPresenter() {
        return new PraisePresenter();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoad) {
            pageNum = 1;
            ((DynamicActionContract.DynamicActionPresenter) initPresenter()).loadDynamicList(keyword, pageNum, 10);
            pendingLoad = false;
        }
    }


    private List<Map<String, Object>> dynamicList;
    FcousFragmentAdapter feedAdapter;
    BaseQuickAdapter topAdapter;

    @Override
    public void showData(Map<String, Object> map) {

        // Both the pull-down indicator and the load-more footer are settled first, whichever one
        // started this request.
        refreshLayout.finishRefresh(true);
        feedAdapter.loadMoreComplete();
        // Response shape read here: data.dynamicList.records for the feed page and data.followList
        // for the header strip; a missing data or dynamicList map throws a NullPointerException.
        Map<String, Object> data = (Map<String, Object>) map.get("data");//分页查询返回参数
        Map<String, Object> dynamicData = (Map<String, Object>) data.get("dynamicList");
        List<Map<String, Object>> records = (List<Map<String, Object>>) dynamicData.get("records");
        followList = (List<Map<String, Object>>) data.get("followList");
        topAdapter.setNewData(followList);
        if (records != null && records.size() >= 0) {
            // Page 1 swaps in the response list; later pages are appended to the current
            // dynamicList before the redraw.
            if (pageNum == 1) {
                dynamicList = records;
                feedAdapter.setNewData(dynamicList);
                feedAdapter.notifyDataSetChanged();
            } else {
                dynamicList.addAll(records);
                feedAdapter.notifyDataSetChanged();
            }

            // A short page means no more pages. With a page size of 10, 7 records end load-more,
            // while exactly 10 leave it open; if the next page is empty, 0 < 10 ends it then.
            if (records.size() < 10) {
                feedAdapter.loadMoreEnd();
            }
        } else {
            feedAdapter.loadMoreComplete();
        }

        feedAdapter.setEmptyView(EmptyViewUtils.showEmptyView(getActivity(), 0));
    }

    @Override
    public void showMessage() {


    }

    @Override
    public void onFavOrLikeDone(int count) {

        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadFailed() {

        // Stops the pull-down indicator as failed. For a later page, pageNum goes back one, so if
        // page 3 fails it is left at 2 and the next load-more asks for page 3 again.
        refreshLayout.finishRefresh(false);
        if (pageNum > 1) {
            pageNum--;
            feedAdapter.loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareUtils so a share opened from the share dialog gets its result
        // back.
        ShareUtils.handleActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onLoadMoreRequested() {

        // Raised before the request so showData sees a page above 1 and appends; onLoadFailed
        // undoes it.
        pageNum++;
        ((DynamicActionContract.DynamicActionPresenter) initPresenter()).loadDynamicList(keyword, pageNum, 10);
    }


}
