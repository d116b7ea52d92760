/*
 * Shows one tab of hot posts in a two-column staggered grid, loaded pageSize at a time for the
 * fragment's tabType through the presenter from createHotPresenter. Every resume reloads page 1
 * through refreshData, and scrolling to the end calls onLoadMoreRequested for the next page.
 * showPost replaces or appends rows depending on pageNum, and showMessage rolls pageNum back after
 * a failed later page. Taps open a post, play a video, open a profile, or toggle a like that
 * changes on screen before the presenter is told.
 */
package com.evvatra.yjqc.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.jc.adapter.HomeHotAdapter;
import com.evvatra.yjqc.ui.home.activity.ArticleDetailActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.home.contract.PostContract;
import com.evvatra.yjqc.ui.home.presenter.ScorePresenter;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.luck.picture.lib.PictureVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotChildFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener, PostContract.PostView {
    @BindView(R.id.rv)
    RecyclerView mRecycleview;

    StaggeredGridLayoutManager layoutManager;

    private int pageNum = 1;
    HomeHotAdapter adapter;

    /**
     * Created non-null so the adapter built in initView has a list before the first response;
     * showPost later swaps in the page-1 list, and the click handlers read rows from this field.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * Set by newInstance and restored from the arguments in onViewStateRestored; sent with every
     * page request.
     */
    String tabType = "";


    @Override
    public MvpPresenter createPresenter() {
        return createHotPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_child;
    }


    @Override
    protected void initView(View view) {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setNestedScrollingEnabled(false);
        mRecycleview.setHasFixedSize(false);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();


        adapter = new HomeHotAdapter(dataList);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.show("网络不可用");
                } else {
                    // These are read for any child tap, so every row needs praise and praiseCount
                    // stored as Double.
                    int praise = (int) ((double) dataList.get(position).get("praise"));
                    String id = dataList.get(position).get("id") + "";
                    int praiseCount = (int) ((double) dataList.get(position).get("praiseCount"));
                    switch (view.getId()) {
                        case R.id.ll_like:
                            ImageView iv_fav = view.findViewById(R.id.iv_fav);
                            TextView textView = view.findViewById(R.id.tv_like_num);
                            // Optimistic toggle: the map, icon and count change before updateFavOrLike,
                            // whose second argument is the new state. Values go back as Double so
                            // the casts above keep working.
                            if (praise == 1) {
                                dataList.get(position).put("praise", 0.0);
                                dataList.get(position).put("praiseCount", (praiseCount - 1) * 1.0);
                                iv_fav.setBackgroundResource(R.mipmap.dz);
                                textView.setText(praiseCount - 1 + "");
                                ((PostContract.PostPresenter) initPresenter()).updateFavOrLike(id, 0, 0);

                            } else {
                                dataList.get(position).put("praise", 1.0);
                                dataList.get(position).put("praiseCount", (praiseCount + 1) * 1.0);
                                textView.setText(praiseCount + 1 + "");
                                iv_fav.setBackgroundResource(R.mipmap.dz2);
                                ((PostContract.PostPresenter) initPresenter()).updateFavOrLike(id, 1, 0);
                            }
                            break;
                        case R.id.iv_corver:
                            // Type 2.0 plays the row's url in the video player; any other type
                            // opens ArticleDetailActivity with the post id, author id and type.
                            if ((double) dataList.get(position).get("type") == 2.0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("video_path", "" + dataList.get(position).get("url"));
                                startActivity(new Intent(getActivity(), PictureVideoPlayActivity.class).putExtras(bundle));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("dynamicId", dataList.get(position).get("id") + "");
                                bundle.putString("authorId", dataList.get(position).get("userId") + "");
                                bundle.putInt("type", (int) ((double) dataList.get(position).get("type")));
                                navigateTo(ArticleDetailActivity.class, bundle);
                            }
                            break;
                        case R.id.iv_head:
                            PersonalPageActivity.start2(getActivity(), dataList.get(position).get("userId") + "");
                            break;
                    }

                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.show("网络不可用");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("dynamicId", dataList.get(position).get("id") + "");
                    bundle.putString("authorId", dataList.get(position).get("userId") + "");
                    bundle.putInt("type", (int) ((double) dataList.get(position).get("type")));
                    Log.i(logTag, "onItemClick: type" + (int) ((double) dataList.get(position).get("type")));
                    // Type 2 opens PublishDetailActivity and every other type
                    // ArticleDetailActivity, with the same bundle; tapping the cover sends type 2
                    // to the video player instead.
                    if ((int) ((double) dataList.get(position).get("type")) == 2)
                        navigateTo(PublishDetailActivity.class, bundle);
                    else
                        navigateTo(ArticleDetailActivity.class, bundle);
                }


            }
        });

        adapter.setLoadMoreView(simpleLoadMoreView);
        adapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(adapter);
        mRecycleview.setNestedScrollingEnabled(true);
    }

    @Override
    protected void initData() {


    }


    public void refreshData() {
        // Page 1 makes showPost replace the list and scroll to the top.
        pageNum = 1;
        ((PostContract.PostPresenter) initPresenter()).loadHotPosts(pageNum, pageSize, tabType);
    }

    /**
     * Reloads from page 1, so showPost replaces the list instead of appending the current page again.
     */
    public void loadData() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the tab reloads it from the first page.
        loadData();
    }


    private boolean isFirstLoad2 = false;

    public static HotChildFragment newInstance(String tabType) {
        HotChildFragment hotChildFragment = new HotChildFragment();
        // tabType is also saved in the arguments, which survive the fragment being recreated while
        // the field does not.
        hotChildFragment.tabType = tabType;
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        hotChildFragment.setArguments(args);
        hotChildFragment.pageNum = 1;
        hotChildFragment.isFirstLoad2 = true;
        return hotChildFragment;
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current tabType when the argument is absent.
            tabType = getArguments().getString("tabType", tabType);
        }


    }

    public PostContract.PostPresenter createHotPresenter() {
        return new ScorePresenter();

    }

    /**
     * Used both as the request size and as the end-of-list threshold in showPost.
     */
    private int pageSize = 10;


    @Override
    public void showPost(Map<String, Object> map) {
        Map<String, Object> data = (Map<String, Object>) map.get("data");//分页查询返回参数
        List<Map<String, Object>> records = (List<Map<String, Object>>) data.get("records");
        adapter.loadMoreComplete();
        if (records != null && records.size() >= 0) {
            // Page 1 swaps in the response list and scrolls back to the top; later pages append to
            // the current dataList.
            if (pageNum == 1) {
                dataList = records;

                adapter.setNewData(dataList);
                adapter.loadMoreComplete();
                mRecycleview.scrollToPosition(0);
            } else {
                dataList.addAll(records);
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
            // Fewer rows than pageSize marks the last page: 6 of 10 ends load-more, and a null
            // records list ends it too.
            if (records.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
        adapter.setEmptyView(EmptyViewUtils.showEmptyView(getActivity(), 4));

    }

    @Override
    public void showMessage() {
        // Treated as a failed load. After a failed later page, pageNum drops back so the next
        // load-more asks for it again; a failed page 2 leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onFavOrLikeUpdated() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so showPost appends; showMessage undoes it on failure.
        pageNum++;
        ((PostContract.PostPresenter) initPresenter()).loadHotPosts(pageNum, pageSize, tabType);
    }



    public boolean isSelected = false;


}
