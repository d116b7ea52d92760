/*
 * Runs a screen for searching circles, with a SearchView driving both a results list and a list of
 * recent searches kept in a local DAO. Submitting a query, whether typed, picked from a tag or
 * picked from a history row, empties the results and stores the trimmed text with the current
 * time. It then asks the presenter for matches. The presenter answers through showSearchResult,
 * which swaps the rows in. Clearing the text hides the results and reloads the five newest history
 * rows, and every setup method reads bound view fields, so views must be bound before initView
 * runs.
 */
package com.evvatra.yjqc.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.discover.contract.SearchContract;
import com.evvatra.yjqc.ui.discover.presenter.CircleInfoPresenter;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.bean.circle.SearchHistory;
import com.zenredor.commonlibrary.bean.todo.SearchHistoryDao;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementing SearchView2 lets the presenter push search results back through showSearchResult.
 */
public class SearchCricleActivity extends MvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, SearchContract.SearchView2 {

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.rv_histoty)
    RecyclerView rvHistoty;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_search_history)
    TextView tvSearchHistory;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;

    /**
     * Shows searchResults as rows at first; showSearchResult later replaces its data with the list
     * from each response.
     */
    BaseQuickAdapter resultAdapter;
    BaseQuickAdapter historyAdapter;
    /**
     * Reassigned from the application's DAO session before each read or write in this class.
     */
    SearchHistoryDao searchHistoryDao;

    private String keyword = "";
    private int pageNo = 1;
    /**
     * Starts as resultAdapter's backing list and later points at whatever list showSearchResult
     * received; the result click handler indexes it by position.
     */
    private List<Map<String, Object>> searchResults;
    /**
     * Holds at most five history records, newest first; it is reassigned after every reload, and
     * the history click handler reads from it by position.
     */
    private List<SearchHistory> historyList;
    /**
     * Tag positions index this array directly, so the tag adapter and the tag click handler must
     * use the same array.
     */
    private String[] tagNames = new String[]{"圈子"};

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to createModel, so the presenter is a CircleInfoPresenter.
        return createModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_cricle;
    }

    @Override
    protected void initView() {
        // setupRecyclerViews creates the lists and adapters that the search and tag listeners read
        // when they fire.
        setupRecyclerViews();
        setupSearchView();
        setupFlowLayout();
    }

    private void setupFlowLayout() {
        mFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //添加item的监听
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // With one tag, position is 0; setQuery with submit set to true fires
                // onQueryTextSubmit, so tapping a tag runs a full search and records it in
                // history.
                String item = tagNames[position];
                mSearchView.setQuery(item, true);
                return false;
            }
        });
        mFlowLayout.setAdapter(new TagAdapter<String>(tagNames) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                // Inflated with the flow layout as parent but not attached, so the layout params
                // from flowtv apply and TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(SearchCricleActivity.this).inflate(R.layout.flowtv, mFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void setupRecyclerViews() {
        searchResults = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setHasFixedSize(true);

        resultAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(
                R.layout.item_search_result, searchResults) {

            @Override
            protected void convert(BaseViewHolder viewHolder, Map<String, Object> item) {
                convertResult(viewHolder, item);
            }

            protected void convertResult(BaseViewHolder viewHolder, Map<String, Object> item) {
                // Each result map needs a non-null "content" entry; calling toString on a missing
                // one throws NullPointerException.
                viewHolder.setText(R.id.tv_result, item.get("content").toString());
            }
        };
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Concatenating with "" turns the id into a string whatever its type; a missing id
            // becomes "null" and is still sent as the circleId extra.
            String circleId = searchResults.get(position).get("id") + "";
            startActivity(new Intent(SearchCricleActivity.this, CircleActivity.class).putExtra("circleId", circleId));
        });
        mRecycleview.setAdapter(resultAdapter);

        searchHistoryDao = BaseApplication.getAppComponent().getDaoSession().getSearchHistoryDao();
        historyList = new ArrayList<>();
        // Newest five records by Time: with seven stored searches, only the latest five are
        // listed.
        historyList = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Time).limit(5).list();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rvHistoty.setLayoutManager(layoutManager2);
        rvHistoty.setHasFixedSize(true);

        historyAdapter = new BaseQuickAdapter<SearchHistory, BaseViewHolder>(
                R.layout.item_search_history, historyList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, SearchHistory item) {
                convertHistory(viewHolder, item);
            }

            protected void convertHistory(BaseViewHolder viewHolder, SearchHistory item) {
                viewHolder.setText(R.id.tv_info, item.getName());
                // The listener is set again on every bind, so a recycled row deletes the record it
                // currently shows.
                viewHolder.getView(R.id.iv_clear_one).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchHistoryDao = BaseApplication.getAppComponent().getDaoSession().getSearchHistoryDao();
                        searchHistoryDao.delete(item);
                        // Re-querying instead of removing from the list lets an older record fill
                        // the freed slot: with six stored, deleting a shown one still lists the
                        // remaining five.
                        historyList = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Time).limit(5).list();
                        historyAdapter.setNewData(historyList);
                        updateHistoryVisibility(historyList);
                    }
                });
            }
        };
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSearchView.setQuery(historyList.get(position).getName(), true);
        });
        rvHistoty.setAdapter(historyAdapter);
        updateHistoryVisibility(historyList);
    }

    void updateHistoryVisibility(List<SearchHistory> currentHistoryList) {
        // The header, the clear link and the list show or hide together; an empty list hides all
        // three.
        if (currentHistoryList.size() > 0) {
            tvClearHistory.setVisibility(View.VISIBLE);
            rvHistoty.setVisibility(View.VISIBLE);
            tvSearchHistory.setVisibility(View.VISIBLE);
        } else {
            tvClearHistory.setVisibility(View.GONE);
            rvHistoty.setVisibility(View.GONE);
            tvSearchHistory.setVisibility(View.GONE);
        }
    }

    private void setupSearchView() {
        // Reaches SearchView's internal views by their support-library ids to restyle the text
        // field and replace the search_button icon.
        SearchView.SearchAutoComplete mEdit = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        ImageView mCloseButton = (ImageView) mSearchView.findViewById(R.id.search_button);
        mCloseButton.setImageResource(R.mipmap.close);

        mEdit.setTextSize(14);
        // Expands the view at once so the text field shows without tapping the search icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setQueryHint("大家都在搜: 浙江工商大学");
        mSearchView.setSubmitButtonEnabled(false);
        mSearchView.findViewById(R.id.search_plate).setBackgroundResource(R.drawable.solid_gray_corner15);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Old rows are cleared before the request, and the list is refreshed at once.
                searchResults.clear();
                resultAdapter.notifyDataSetChanged();
                try {
                    searchHistoryDao = BaseApplication.getAppComponent().getDaoSession().getSearchHistoryDao();
                    // A null id goes in with the trimmed query and the current time in
                    // milliseconds, the column history is ordered by; a failed insert is only
                    // logged and the search still proceeds.
                    searchHistoryDao.insert(new SearchHistory(null, query.trim(), System.currentTimeMillis()));
                } catch (Exception e) {
                    Log.i(logTag, "onQueryTextSubmit: 搜索记录插入失败");
                    e.printStackTrace();
                }
                ((SearchContract.SearchPresenter) initPresenter()).searchItems(query.trim(), 10, 10);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimming means text made only of spaces counts as empty and brings back the
                // history view.
                keyword = newText.trim();
                if (keyword.isEmpty()) {
                    searchHistoryDao = BaseApplication.getAppComponent().getDaoSession().getSearchHistoryDao();
                    historyList = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Time).limit(5).list();
                    historyAdapter.setNewData(historyList);
                    updateHistoryVisibility(historyList);
                    // Results are hidden but not cleared, so their rows reappear once text is
                    // typed.
                    mRecycleview.setVisibility(View.GONE);
                } else {
                    mRecycleview.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                keyword = "";
                // Returning false keeps SearchView's default close handling.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through
        // SearchCricleActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @NonNull
    public SearchContract.SearchPresenter createModel() {
        return new CircleInfoPresenter();
    }

    /**
     * id_flowlayout is listed here but has no case below, so taps on it do nothing.
     */
    @OnClick({R.id.tv_back, R.id.tv_cancle, R.id.id_flowlayout, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_clear_history:
                // Deletes every stored record and then re-queries, which yields an empty list and
                // so hides the history section.
                searchHistoryDao = BaseApplication.getAppComponent().getDaoSession().getSearchHistoryDao();
                searchHistoryDao.deleteAll();
                historyList = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Time).limit(5).list();
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility(historyList);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void showSearchResult(Map<String, Object> resultObj) {
        searchResults = new ArrayList<Map<String, Object>>();
        // "data" must hold a list of maps; any other type fails this cast with ClassCastException.
        searchResults = (List<Map<String, Object>>) resultObj.get("data");
        // When "data" is missing, searchResults is pointed back at the adapter's list (emptied at
        // submit) and only the toast shows.
        if (searchResults == null || searchResults.size() < 0) {
            searchResults = resultAdapter.getData();
            ToastUtils.show("无相关信息");
            return;
        }
        // An empty list still replaces the old rows after the toast.
        if (searchResults.size() == 0) {
            ToastUtils.show("无相关信息");
        }
        resultAdapter.setNewData(searchResults);
    }

    @Override
    public void showMessage() {

    }
}
