/*
 * Shows the user's liked feed entries as a paged list with pull-to-refresh and load-more, and lets
 * each row toggle like or favourite, share, or open the author or the detail page. Paging state
 * lives in pageNum: refresh resets it to 1, load-more increments it, and onLoadFailed steps it
 * back, while initData always asks the presenter for page pageNum with size 10. The presenter
 * answers through showData, onLoadFailed, showMessage and onFavOrLikeDone. praiseList holds the
 * records as maps, and row clicks edit those maps in place so the adapter and later clicks see the
 * toggled values.
 */
package com.evvatra.yjqc.ui.setting.praise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.jc.adapter.FcousFragmentAdapter;
import com.evvatra.yjqc.ui.home.contract.DynamicActionContract;
import com.evvatra.yjqc.ui.home.activity.ArticleDetailActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.home.presenter.PraisePresenter;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.SimpleRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PraiseActivity extends MvpActivity implements DynamicActionContract.DynamicActionView {

    @BindView(R.id.rvBottom)
    RecyclerView mRvBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Page to request next; starts at 1 and is never lowered below 1.
     */
    private int pageNum = 1;
    /**
     * Passed as the first loadDynamicList argument on every request.
     */
    String logTag2 = "PraiseActivity";
    /**
     * Set by onFavOrLikeDone when a favourite update (type other than 0) completes.
     */
    private boolean footerDone = true;
    /**
     * Set by onFavOrLikeDone when a like update (type 0) completes.
     */
    private boolean headerDone = true;

    /**
     * Backing list of the adapter; showData replaces it on page 1, so handlers must read the field
     * and not keep their own copy.
     */
    private List<Map<String, Object>> praiseList;
    FcousFragmentAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initView() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PraiseActivity.this.finish();

            }
        });

        tvTitle.setText("我赞过的");

        refreshLayout.setEnableLoadmore(true);
        // Both callbacks only adjust pageNum and reuse initData, so showData has to tell a first
        // page from an appended one by pageNum alone.
        refreshLayout.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                super.onLoadmore(refreshLayout);
                pageNum++;
                initData();
            }
        });

        praiseList = new ArrayList<>();
        mRvBottom.setLayoutManager(new LinearLayoutManager(this));
        mRvBottom.setHasFixedSize(false);
        new SimpleLoadMoreView();
        adapter = new FcousFragmentAdapter(praiseList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                // String concatenation turns any value into text, so a missing key becomes "null"
                // rather than throwing.
                bundle.putString("dynamicId", "" + praiseList.get(i).get("id"));
                bundle.putString("authorId", "" + praiseList.get(i).get("userId"));
                // The double cast unboxes an Object that must be a Double and then truncates it; a
                // record whose type is missing or not a Double fails here. Type 2 opens
                // PublishDetailActivity and every other value opens ArticleDetailActivity.
                bundle.putInt("type", (int)(double)praiseList.get(i).get("type"));
                if ((int)(double)praiseList.get(i).get("type") == 2) {
                    navigateTo(PublishDetailActivity.class, bundle);
                } else {
                    navigateTo(ArticleDetailActivity.class, bundle);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final int state;
                // All of these fields are read before the switch, so every record needs praise,
                // collect, praiseCount and collectCount as Doubles even when only the avatar or
                // share is tapped.
                final int state2 = (int)(double)praiseList.get(position).get("praise");
                final int collect = (int)(double)praiseList.get(position).get("collect");
                final String dynamicId = "" + praiseList.get(position).get("id");
                final int  praiseCount = (int)(double)praiseList.get(position).get("praiseCount");
                final  int  collectCount = (int)(double)praiseList.get(position).get("collectCount");
                final  String avatarUrl = (String) praiseList.get(position).get("avatarUrl");
                final String content = (String) praiseList.get(position).get("content");
                switch (view.getId()){
                    case R.id.iv_head:
                        // Opens the author's personal page using the record's userId as text.
                        PersonalPageActivity.start2(PraiseActivity.this,"" + praiseList.get(position).get("userId"));
                        break;
                    case R.id.home_ll_like:
                        // The views are looked up under the clicked container, so this relies on
                        // iv_like and tv_like_num being inside home_ll_like in the row layout.
                        ImageView ivLike = view.findViewById(R.id.iv_like);
                        TextView tvLikeNum = view.findViewById(R.id.tv_like_num);
                        // The third updateFavOrLike argument is 0 for like and 1 for favourite; the
                        // second is the new flag value.
                        state = 0;
                        if (state2 == 1) {
                            // Values are written back as Double so the casts above still hold on
                            // the next click. Example: praise 1 and praiseCount 5 become 0 and
                            // 4.0, the label shows 4, and updateFavOrLike gets (id, 0, 0).
                            praiseList.get(position).put("praise", 0D);
                            praiseList.get(position).put("praiseCount", praiseCount - 1D);
                            ivLike.setBackgroundResource(R.mipmap.dz);
                            tvLikeNum.setText("" + (praiseCount - 1));
                            ((DynamicActionContract.DynamicActionPresenter)initPresenter()).updateFavOrLike(dynamicId, 0, state);
                        } else {
                            praiseList.get(position).put("praise", 1D);
                            praiseList.get(position).put("praiseCount", praiseCount + 1D);
                            tvLikeNum.setText("" + (praiseCount + 1));
                            ivLike.setBackgroundResource(R.mipmap.dz2);
                            ((DynamicActionContract.DynamicActionPresenter)initPresenter()).updateFavOrLike(dynamicId, 1, state);
                        }
                        break;
                    case R.id.home_ll_fav:
                        ImageView ivFav = view.findViewById(R.id.iv_fav);
                        TextView tvFavNum = view.findViewById(R.id.tv_fav_num);
                        state = 1;
                        // Same toggle as the like branch, with 1 as the third updateFavOrLike argument.
                        if (collect == 1) {
                            praiseList.get(position).put("collect", 0D);
                            praiseList.get(position).put("collectCount", collectCount - 1D);
                            tvFavNum.setText("" + (collectCount - 1));
                            ivFav.setBackgroundResource(R.mipmap.sc);
                            ((DynamicActionContract.DynamicActionPresenter)initPresenter()).updateFavOrLike(dynamicId, 0, state);
                        } else {
                            praiseList.get(position).put("collect", 1D);
                            praiseList.get(position).put("collectCount", collectCount + 1D);
                            tvFavNum.setText("" + (collectCount + 1));
                            ivFav.setBackgroundResource(R.mipmap.sc2);
                            ((DynamicActionContract.DynamicActionPresenter)initPresenter()).updateFavOrLike(dynamicId, 1, state);
                        }
                        break;

                    case R.id.home_ll_share:
                        // Shares the first image of the entry when it has one; with no list or an
                        // empty list the author's avatar URL is used as the share image instead.
                        List<String> urlList = (List<String>) praiseList.get(position).get("urlList");
                        final String uri;
                        if (urlList != null && urlList.size() > 0) {
                            uri = urlList.get(0);
                        } else {
                            uri = "";
                        }
                        // The content is passed both as the share title and as its description,
                        // with the dynamic id in between.
                        ShareUtils shareUtils = new ShareUtils(PraiseActivity.this,
                                content,
                                "" + dynamicId,
                                uri.isEmpty() ? avatarUrl : uri,
                                content);
                        shareUtils.showShareDialog();
                        break;
                }
            }
        });
        mRvBottom.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ((DynamicActionContract.DynamicActionPresenter)initPresenter()).loadDynamicList(logTag2, pageNum, 10);
    }

    public DynamicActionContract.DynamicActionPresenter newPresenter() {
        return new PraisePresenter();
    }

    @Override
    public void showData(Map<String, Object> map) {
        // Both the refresh and load-more indicators are stopped on every answer, because this
        // method serves both gestures.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadmore();
        // Records are read from data.records of the response.
        List<Map<String, Object>> tempList = (List<Map<String, Object>>) ((Map)map.get("data")).get("records");
        adapter.loadMoreComplete();
        if (tempList != null && tempList.size() > 0) {
            // Example with 23 records: page 1 returns 10 and replaces the list, page 2 returns 10
            // and appends, page 3 returns 3, appends, and since 3 < 10 marks the end.
            if (pageNum == 1) {
                // Rebinding with setNewData is needed because the field now points at a new list
                // that the adapter does not yet hold.
                praiseList = tempList;
                adapter.setNewData(praiseList);
                adapter.notifyDataSetChanged();
            } else {
                praiseList.addAll(tempList);
                adapter.notifyDataSetChanged();
            }
            // 10 matches the page size requested in initData; a shorter page means no more data.
            if (tempList.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty page only shows the end message; pageNum keeps its incremented value.
            ToastUtils.show(getString(R.string.load_end));
        }
        // The empty view is set again after every answer, including appended pages.
        adapter.setEmptyView(EmptyViewUtils.showEmptyView(this, 4));
    }

    @Override
    public void onFavOrLikeDone(int type) {
        if (type == 0) {
            headerDone = true;
        } else {
            footerDone = true;
        }
    }

    @Override
    public void onLoadFailed() {
        refreshLayout.finishLoadmore();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void showMessage() {
        // Ends a refresh that did not succeed.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so ShareUtils can finish a share started from a row.
        ShareUtils.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the base class onCreate returns, so the view fields are set only
        // from this point on.
        ButterKnife.bind(this);
    }
}
