/*
 * Shows one circle's page: a header with the circle's name, post and member counts, cover and join
 * button, above a paged list of posts, plus a publish button. The circle id and cover URL come
 * from the launching Intent. initData and onResume ask the presenter for posts with loadList, and
 * the pages come back through showList. loadCircleDetail's result comes back through showMore,
 * which fills the header, sets the joined flag and records the visit. pageNo is shared state:
 * pull-to-refresh and onResume reset it to 1, load-more increments it, and showList reads it to
 * choose between replacing and appending.
 */
package com.evvatra.yjqc.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.jc.adapter.FcousFragmentAdapter;
import com.evvatra.yjqc.ui.discover.contract.DiscoverContract;
import com.evvatra.yjqc.ui.discover.fragment.CircleFragment;
import com.evvatra.yjqc.ui.discover.presenter.ShopActivityPresenter;
import com.evvatra.yjqc.ui.home.activity.ArticleDetailActivity;
import com.evvatra.yjqc.ui.home.activity.ComplaintActivity;
import com.evvatra.yjqc.ui.home.activity.PublishDetailActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.bean.circle.CircleHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 圈子首页
 */
public class CircleActivity extends MvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, DiscoverContract.DiscoverView {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * 1-based page index sent to loadList with a page size of 10; showList replaces the list when
     * it is 1 and appends otherwise.
     */
    private int pageNo = 1;
    /**
     * Each post is a map of response fields; the (int)(double)(Double) casts used on it require
     * numeric fields to be Double objects, or they throw ClassCastException.
     */
    private List<Map<String, Object>> dataList;
    FcousFragmentAdapter adapter;
    /**
     * Scratch copies of the tapped item's counts, overwritten on every child click before use.
     */
    int praiseCount, collectCount;
    String circleId;
    TextView circleNameView, circleNumView, fcousNumView;
    ImageView circleCoverView, joinButton;
    /**
     * False until showMore reads the detail response; sent to setFollowed as the current state and
     * checked before publishing.
     */
    boolean joined;
    String coverUrl;

    @Override
    public MvpPresenter createPresenter() {
        return createModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initView() {
        tvTitle.setText("圈子");
        // showMore later replaces this with the id from the detail response.
        circleId = getIntent().getStringExtra("circleId");
        coverUrl = getIntent().getStringExtra("coverUrl");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                initData();
            }
        });
        // Inflated without a parent and added to the adapter as a header at the end of initView,
        // so it scrolls with the list.
        View view = LayoutInflater.from(this).inflate(R.layout.circle_head, null);
        circleNameView = view.findViewById(R.id.tv_circle_name);
        circleNumView = view.findViewById(R.id.tv_circle_num);
        fcousNumView = view.findViewById(R.id.tv_fcous_num);
        circleCoverView = view.findViewById(R.id.iv_circle);
        // Shows the Intent's cover at once; showMore reloads it from the server's coverUrl.
        Glide.with(this).load(coverUrl).into(circleCoverView);
        joinButton = view.findViewById(R.id.tv_join);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps while the follow request runs. onJoinStateChanged or showMessage
                // makes the button clickable again.
                joinButton.setClickable(false);
                ((DiscoverContract.DiscoverPresenter) initPresenter()).setFollowed(circleId, joined);
            }
        });
        dataList = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setHasFixedSize(false);
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        // Starts on the empty list; on page 1, showList hands the adapter the returned list
        // through setNewData.
        adapter = new FcousFragmentAdapter(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //详情
                Bundle bundle = new Bundle();
                bundle.putString("dynamicId", dataList.get(position).get("id") + "");
                bundle.putString("authorId", dataList.get(position).get("userId") + "");
                // Type 2 opens PublishDetailActivity and any other value opens
                // ArticleDetailActivity; the same value is passed along in the bundle.
                bundle.putInt("type", (int) (double)(Double) dataList.get(position).get("type"));
                if ((int) (double)(Double) dataList.get(position).get("type") == 2) {
                    navigateTo(PublishDetailActivity.class, bundle);
                } else {
                    navigateTo(ArticleDetailActivity.class, bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Flags and counts are read before the switch; a flag of 1 means set, and any
                // other value is treated as unset.
                int isPraise = (int) (double)(Double) dataList.get(position).get("praise");
                int isCollect = (int) (double)(Double) dataList.get(position).get("collect");
                String id = dataList.get(position).get("id") + "";
                praiseCount = (int) (double)(Double) dataList.get(position).get("praiseCount");
                collectCount = (int) (double)(Double) dataList.get(position).get("collectCount");
                String avatar = (String) dataList.get(position).get("avatarUrl");
                String name = (String) dataList.get(position).get("content");
                switch (view.getId()) {
                    case R.id.iv_head:
                        //跳转个人页
                        PersonalPageActivity.start2(CircleActivity.this, dataList.get(position).get("userId") + "");
                        break;

                    // Updates optimistically: the new flag and count are written into the item map
                    // so a rebind keeps them, the visible icon and number change at once, then
                    // updateFavOrLike sends 1 or 0 with kind 1. For example, collected with
                    // collectCount 5 becomes collect 0.0 and collectCount 4.0, and the view shows
                    // "4".
                    case R.id.home_ll_fav:
                        // view is the tapped container, so the icon and count are looked up inside
                        // it rather than in the row.
                        final ImageView imageView = view.findViewById(R.id.iv_fav);
                        final TextView textView = view.findViewById(R.id.tv_fav_num);
                        if (isCollect == 1) {
                            //取消收藏
                            dataList.get(position).put("collect", 0.0);
                            // Stored as doubles so the (Double) casts on later taps still succeed.
                            dataList.get(position).put("collectCount", collectCount - 1.0);
                            collectCount -= 1;
                            textView.setText(collectCount + "");
                            imageView.setBackgroundResource(R.mipmap.sc);
                            ((DiscoverContract.DiscoverPresenter) initPresenter()).updateFavOrLike(id, 0, 1);
                        } else {
                            //收藏
                            dataList.get(position).put("collect", 1.0);
                            dataList.get(position).put("collectCount", collectCount + 1.0);
                            collectCount += 1;
                            textView.setText(collectCount + "");
                            imageView.setBackgroundResource(R.mipmap.sc2);
                            ((DiscoverContract.DiscoverPresenter) initPresenter()).updateFavOrLike(id, 1, 1);
                        }
                        break;

                    // Mirrors the favourite branch for likes, sending kind 0 to updateFavOrLike.
                    case R.id.home_ll_like:
                        final ImageView Img = view.findViewById(R.id.iv_like);
                        final TextView txt = view.findViewById(R.id.tv_like_num);
                        if (isPraise == 1) {
                            //取消点赞
                            dataList.get(position).put("praise", 0.0);
                            dataList.get(position).put("praiseCount", praiseCount - 1.0);
                            praiseCount -= 1;
                            Img.setBackgroundResource(R.mipmap.dz);
                            txt.setText(praiseCount + "");
                            ((DiscoverContract.DiscoverPresenter) initPresenter()).updateFavOrLike(id, 0, 0);
                        } else {
                            //点赞
                            dataList.get(position).put("praise", 1.0);
                            dataList.get(position).put("praiseCount", praiseCount + 1.0);
                            praiseCount += 1;
                            txt.setText(praiseCount + "");
                            Img.setBackgroundResource(R.mipmap.dz2);
                            ((DiscoverContract.DiscoverPresenter) initPresenter()).updateFavOrLike(id, 1, 0);
                        }
                        break;

                    case R.id.home_ll_share:
                        // Shares the first image in urlList, or the author's avatar when the list
                        // is null or empty; the post content goes in both text positions of
                        // ShareUtils.
                        final List<String> listImg = (List<String>) dataList.get(position).get("urlList");
                        String img = "";
                        if (listImg != null && listImg.size() > 0) {
                            img = listImg.get(0);
                        } else {
                            img = "";
                        }
                        new ShareUtils(CircleActivity.this, name, id+"", img.isEmpty() ? avatar : img, name).showShareDialog();
                        break;

                    case R.id.iv_tousu:

                        // The first listener opens ComplaintActivity with the post id; the second
                        // does nothing.
                        DialogUtils.showComplaintDialog(CircleActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("dynamicId", "" + dataList.get(position).get("id"));
                                navigateTo(ComplaintActivity.class, bundle);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        break;
                }
            }
        });
        // Load-more is tied to mRecycleview so the adapter calls onLoadMoreRequested when the list
        // end is reached.
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this, mRecycleview);
        adapter.setEmptyView(EmptyViewUtils.createEmptyTextView(this, "暂无数据"));
        adapter.addHeaderView(view);
        // Keeps the header visible alongside the empty view when there are no posts.
        adapter.setHeaderAndEmpty(true);
        mRecycleview.setAdapter(adapter);
    }

    /**
     * Requests page pageNo of posts and the header detail; the refresh listener resets pageNo to 1
     * before calling this.
     */
    @Override
    protected void initData() {
        //加载列表
        ((DiscoverContract.DiscoverPresenter) initPresenter()).loadList(circleId, pageNo, 10);
        ((DiscoverContract.DiscoverPresenter) initPresenter()).loadCircleDetail(circleId);
    }

    public DiscoverContract.DiscoverPresenter createModel() {
        return new ShopActivityPresenter();

    }

    @Override
    public void showList(Map<String, Object> map) {
        // Stops the refresh spinner and the load-more indicator before the data is handled, so
        // both end even when the page is empty.
        refreshLayout.setRefreshing(false);
        adapter.setEmptyView(EmptyViewUtils.createEmptyTextView(this, "暂无数据"));
        adapter.loadMoreComplete();
        // Posts sit under data.records; the casts require data to be a map.
        List<Map<String, Object>> result = (List<Map<String, Object>>) ((Map) map.get("data")).get("records");
        if (result != null && result.size() >= 0) {
            if (pageNo == 1) {
                // On page 1 the returned list becomes dataList itself, so the click handlers and
                // the adapter read the same list afterwards.
                dataList = result;
                adapter.setNewData(dataList);
                adapter.notifyDataSetChanged();
            } else {
                dataList.addAll(result);
                adapter.notifyDataSetChanged();
            }
            // A short page ends paging: for example, 4 records on page 3 calls loadMoreEnd, and no
            // further pages are requested.
            if (result.size() < 10) adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            ToastUtils.show("无更多数据");
        }
    }

    @Override
    public void onFavOrLikeDone(int errorCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first page is reloaded on resume; the header is refreshed elsewhere, through
        // initData or onJoinStateChanged.
        pageNo = 1;
        ((DiscoverContract.DiscoverPresenter) initPresenter()).loadList(circleId, pageNo, 10);
    }

    @Override
    public void showMore(Map<String, Object> map) {
        Map<String, Object> json = (Map<String, Object>) map.get("data");
        // Unboxing requires join to be a Boolean; null would throw NullPointerException.
        joined = (boolean) json.get("join");
        if (joined) {
            joinButton.setImageResource(R.mipmap.yijia);
        } else {
            joinButton.setImageResource(R.mipmap.jiaruxx);
        }
        circleNameView.setText((String) json.get("name"));
        // Later calls (follow, publish, paging) use this server id.
        circleId = json.get("id").toString();
        circleNumView.setText(" " + (int) (double)(Double) json.get("dynamicCount"));
        fcousNumView.setText(" " + (int) (double)(Double) json.get("joinCount"));
        Glide.with(this).load((String) json.get("coverUrl")).into(circleCoverView);
        // insertOrReplace keyed by the circle id updates the stored name, cover and timestamp on a
        // revisit instead of adding a row; Long.valueOf needs circleId to be a plain integer
        // string.
        BaseApplication.getAppComponent().getDaoSession().getCircleHistoryDao().insertOrReplace(
                new CircleHistory(Long.valueOf(circleId), json.get("coverUrl") + "", (String) json.get("name") + "", System.currentTimeMillis()));
        // Static flag read by CircleFragment so it reloads after this visit.
        CircleFragment.needRefresh = true;
    }

    /**
     * Called after a follow request succeeds: re-enables the join button and reloads the detail so
     * joined and the counts match the server.
     */
    @Override
    public void onJoinStateChanged() {
        joinButton.setClickable(true);
        ((DiscoverContract.DiscoverPresenter) initPresenter()).loadCircleDetail(circleId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtils.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so loadList gets the next page.
        pageNo++;
        ((DiscoverContract.DiscoverPresenter) initPresenter()).loadList(circleId, pageNo, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                // Publishing needs membership; PublishGraphicActivity gets the circle id.
                if (joined) {
                    PublishGraphicActivity.start(this,circleId);
                } else {
                    ToastUtils.show("请先加入圈子");
                }
                break;
        }
    }

    /**
     * Called by the presenter when a request ends without data: stops the refresh spinner and
     * re-enables the join button that a follow tap disabled.
     */
    @Override
    public void showMessage() {
        refreshLayout.setRefreshing(false);
        joinButton.setClickable(true);
    }
}
