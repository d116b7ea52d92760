/*
 * Runs a keyword search over posts and shows the results in a paged list, with favourite, like,
 * share, author and complaint actions on each row. Submitting a query or pulling to refresh resets
 * pageIndex to 1 and asks the presenter for 10 results. Reaching the end of the list raises
 * pageIndex and asks for the next 10 with the stored keyword. The presenter answers through
 * showInfo, which replaces or extends records, or through onSearchFailed, which steps pageIndex
 * back. Favourite and like taps change the row map and its views at once, send the change through
 * updateFavOrLike, and stay locked until onFavOrLikeDone.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.jc.adapter.FcousFragmentAdapter;
import com.evvatra.yjqc.ui.home.contract.ProfileContract.ProfilePresenter;
import com.evvatra.yjqc.ui.home.contract.ProfileContract.ProfileView;
import com.evvatra.yjqc.ui.home.presenter.SearchPresenter;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.utils.share.ShareUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.OnRefreshListener;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPublishActivity extends MvpActivity<ProfilePresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, ProfileView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.rvBottom)
    RecyclerView mRvBottom;
    /**
     * Each time records is replaced, the new list is also handed to the adapter through
     * setNewData, so the positions used in the click handlers index the list that is on screen.
     */
    FcousFragmentAdapter adapter;
    private List<Map<String,Object>> records;
    /**
     * One-based page of the latest search request. It is raised before each load-more request and
     * lowered again by onSearchFailed when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Copied from the tapped row on each child click and then stepped by one, so they only hold a
     * meaningful value between a tap and the write back into that row's map.
     */
    int praiseCount;
    int collectCount;
    /**
     * One flag per action, shared by all rows. A tap sets it false and onFavOrLikeDone sets it true
     * again, so a second favourite or like tap is ignored until the first request reports back.
     */
    private boolean favClickable = true;
    private boolean likeClickable = true;
    /**
     * Used by refresh and load-more. onQueryTextChange keeps it in step with the box as the user
     * types, so a refresh can search text that was never submitted.
     */
    private String keyword = "";

    @NonNull
    @Override
    public ProfilePresenter createPresenter() {
        return newHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_publish;
    }

    @Override
    protected void initView() {
        initSearchView();
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageIndex = 1;
                // Because pageIndex is 1 again, showInfo replaces the list instead of appending to
                // it.
                initPresenter().searchDynamics(keyword, pageIndex, 10);
            }
        });
        records = new ArrayList<>();
        mRvBottom.setLayoutManager(new LinearLayoutManager(this));
        mRvBottom.setHasFixedSize(false);
        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        adapter = new FcousFragmentAdapter(records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isAvailable(SearchPublishActivity.this)) {
                    ToastUtils.show("网络不可用");
                } else {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns the map values into strings. A missing key gives
                    // the text "null" rather than an exception.
                    bundle.putString("dynamicId", records.get(position).get("id") + "");
                    bundle.putString("authorId", records.get(position).get("userId") + "");
                    // Numbers in the row map are Double, so a type of 2.0 is passed on as the int
                    // 2. A missing type key fails on unboxing.
                    bundle.putInt("type", (int) ((Double) records.get(position).get("type")).doubleValue());
                    navigateTo(PublishDetailActivity.class, bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View thisView, final int position) {
                if (!NetworkUtils.isAvailable(SearchPublishActivity.this)) {
                    ToastUtils.show("网络不可用");
                } else {

                    // These reads run for every child view, including share, head and complaint
                    // taps, so each row needs numeric praise, collect, praiseCount and
                    // collectCount values.
                    int praised = (int) ((Double) records.get(position).get("praise")).doubleValue();
                    int collected = (int) ((Double) records.get(position).get("collect")).doubleValue();
                    String dynamicId = records.get(position).get("id") + "";
                    praiseCount = (int) ((Double) records.get(position).get("praiseCount")).doubleValue();
                    collectCount = (int) ((Double) records.get(position).get("collectCount")).doubleValue();
                    // Used as the share image when the row has no pictures of its own.
                    final String avatarUrl = (String) records.get(position).get("avatarUrl");
                    String content = (String) records.get(position).get("content");

                    switch (thisView.getId()) {
                        case R.id.home_ll_fav:
                            if (favClickable) {
                                // The icon and count are looked up inside the tapped view, so only
                                // this row's widgets change.
                                ImageView iv_collect = thisView.findViewById(R.id.iv_fav);
                                TextView tv_collect = thisView.findViewById(R.id.tv_fav_num);
                                favClickable = false;
                                // 1 means the row is already favourited, so the tap undoes it. The
                                // second argument of updateFavOrLike is 0 to undo and 1 to set, and the
                                // third is 1 for favourite. The icon and count change at once,
                                // e.g. 5 becomes "4".
                                if (collected == 1) {
                                    collectCount--;
                                    // Writing the new state back means a second tap on the same
                                    // row reads the updated value, not the one from before the
                                    // first tap.
                                    records.get(position).put("collect", 0.0);
                                    records.get(position).put("collectCount", (double) collectCount);
                                    iv_collect.setBackgroundResource(R.mipmap.sc);
                                    tv_collect.setText(collectCount + "");
                                    initPresenter().updateFavOrLike(dynamicId, 0, 1);
                                } else {
                                    collectCount++;
                                    records.get(position).put("collect", 1.0);
                                    records.get(position).put("collectCount", (double) collectCount);
                                    tv_collect.setText(collectCount + "");
                                    iv_collect.setBackgroundResource(R.mipmap.sc2);
                                    initPresenter().updateFavOrLike(dynamicId, 1, 1);
                                }
                            }

                            break;
                        case R.id.home_ll_like:
                            if (likeClickable) {
                                ImageView iv_thumbs_up = thisView.findViewById(R.id.iv_like);
                                TextView tv_thumbs_up = thisView.findViewById(R.id.tv_like_num);
                                likeClickable = false;
                                // Same as favourite, with 0 as the third argument to mean like.
                                // onFavOrLikeDone(0) later re-enables like taps.
                                if (praised == 1) {
                                    praiseCount--;
                                    records.get(position).put("praise", 0.0);
                                    records.get(position).put("praiseCount", (double) praiseCount);
                                    iv_thumbs_up.setBackgroundResource(R.mipmap.dz);
                                    tv_thumbs_up.setText(praiseCount + "");
                                    initPresenter().updateFavOrLike(dynamicId, 0, 0);
                                } else {
                                    praiseCount++;
                                    records.get(position).put("praise", 1.0);
                                    records.get(position).put("praiseCount", (double) praiseCount);
                                    tv_thumbs_up.setText(praiseCount + "");
                                    iv_thumbs_up.setBackgroundResource(R.mipmap.dz2);
                                    initPresenter().updateFavOrLike(dynamicId, 1, 0);
                                }
                            }

                            break;
                        case R.id.home_ll_share:
                            // The first picture becomes the share cover. For example,
                            // ["a.jpg","b.jpg"] shares a.jpg, and a missing or empty list falls
                            // back to avatarUrl.
                            List<String> images = (List<String>) records.get(position).get("urlList");
                            String conver = "";
                            if (images != null && images.size() > 0) {
                                conver = images.get(0);
                            }
                            new ShareUtils(SearchPublishActivity.this, content, dynamicId + "", conver.isEmpty() ? avatarUrl : conver, content).showShareDialog();
                            break;
                        case R.id.iv_head:
                            // Opens the author's page, keyed by the row's userId as a string.
                            PersonalPageActivity.start2(SearchPublishActivity.this, records.get(position).get("userId") + "");
                            break;
                        case R.id.iv_tousu:
                            // position is final so that this listener can read the row later, when
                            // the dialog's first button is pressed. The second listener does
                            // nothing.
                            DialogUtils.showComplaintDialog(SearchPublishActivity.this,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("dynamicId", records.get(position).get("id") + "");
                                            navigateTo(ComplaintActivity.class, bundle);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                }
            }
        });


        // Ties load-more to mRvBottom, so reaching the end of the list calls onLoadMoreRequested.
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this, mRvBottom);
        mRvBottom.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    private void initSearchView() {
        // search_src_text, search_button and search_plate are the inner view ids of the support
        // SearchView. They are looked up here only to restyle those parts.
        SearchView.SearchAutoComplete searchAutoComplete = mSearchView.findViewById(R.id.search_src_text);
        ImageView searchClose = mSearchView.findViewById(R.id.search_button);
        searchClose.setImageResource(R.mipmap.close);
        searchAutoComplete.setTextSize(14);
        // Shows the box already expanded and ready for input, instead of as a collapsed icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setQueryHint("请输入搜索内容");
        mSearchView.setSubmitButtonEnabled(false);
        View searchPlate = (View) mSearchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundResource(R.drawable.solid_gray_corner15);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A blank or whitespace-only query shows a toast. Returning false leaves the
                // submit to the SearchView's own handling, and no request is sent.
                if (query.trim().isEmpty()) {
                    ToastUtils.show("请输入搜索内容");
                    return false;
                } else {
                    // The old results are cleared before the request, so they do not stay on
                    // screen while the new search loads.
                    records.clear();
                    adapter.notifyDataSetChanged();
                    // A new search always starts from the first page
                    pageIndex = 1;
                    initPresenter().searchDynamics(query.trim(), pageIndex, 10);
                    // Stored after the request so that refresh and load-more repeat this trimmed
                    // query.
                    keyword = query.trim();
                    return true;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does not search. It only shows the list again, while emptying the box
                // hides it and gives the adapter a fresh empty list.
                keyword = newText.trim();
                if (!keyword.isEmpty()) {
                    mRvBottom.setVisibility(View.VISIBLE);
                } else {
                    mRvBottom.setVisibility(View.GONE);
                    records = new ArrayList<>();
                    adapter.setNewData(records);
                }
                return true;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets the SearchView run its default close handling after the
                // keyword is cleared.
                keyword = "";
                return false;
            }
        });
    }

    @Override
    public void showMessage() {

    }

    @Override
    public void showInfo(Map<String, Object> info) {
        // Both the refresh and the load-more loading states are ended first, because one callback
        // answers both kinds of request.
        refreshLayout.finishRefresh(true);
        adapter.loadMoreComplete();
        // The result list is expected under info.data.records. A response without a data map fails
        // on this line.
        Map<String, Object> data = (Map<String, Object>) info.get("data");
        List<Map<String,Object>> records = (List<Map<String,Object>>) data.get("records");
        List<Map<String,Object>> followList = (List<Map<String,Object>>) data.get("followList");
        adapter.loadMoreComplete();
        if (records != null && records.size() >= 0) {
            if (records.size() == 0){
                ToastUtils.show("无搜索内容");
            }
            // Page 1 replaces the list, and later pages append to it. For example, 10 rows plus a
            // second page of 10 gives 20.
            if (pageIndex == 1) {
                this.records = records;
                adapter.setNewData(this.records);
                adapter.notifyDataSetChanged();
            } else {
                this.records.addAll(records);
                adapter.notifyDataSetChanged();
            }
            // A short page is taken as the last one. For example, 7 rows on page 3 end paging. A
            // full page of 10 keeps paging open, and if the next page then comes back empty it
            // ends paging and also shows the no-results toast.
            if (records.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreComplete();
        }
    }


    // 0 finishes a like request, anything else a favourite request
    @Override
    public void onFavOrLikeDone(int i) {
        // Unlocks the action whose request just finished, matching the last argument passed to
        // updateFavOrLike.
        if (i == 0) {
            likeClickable = true;
        } else {
            favClickable = true;
        }
        initData();
    }

    @Override
    public void onSearchFailed() {
        // After a failed load-more, pageIndex steps back so the retry asks for the same page. For
        // example, a failed page 3 leaves pageIndex at 2, and the next request asks for 3 again. A
        // failure on page 1 leaves the list as it was.
        refreshLayout.finishRefresh(false);
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so that the share dialog started from a row receives its outcome.
        ShareUtils.handleActivityResult(this, requestCode, resultCode, data);
    }

    @NonNull
    public ProfilePresenter newHomePresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back button through
        // SearchPublishActivity_ViewBinding.
        ButterKnife.bind(this);

    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and onSearchFailed undoes this if the request
        // fails.
        pageIndex++;
        initPresenter().searchDynamics(keyword, pageIndex, 10);
    }
}
