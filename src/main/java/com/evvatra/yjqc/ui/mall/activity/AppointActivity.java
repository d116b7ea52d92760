/*
 * Lists items from a SummaryPresenter in one of two modes, chosen by the "selectTag" boolean
 * extra. In tag mode the list is linear and titled for adding a tag; tapping an item returns its
 * id and label to the caller and finishes. Otherwise rooms appear in a two-column staggered grid.
 * Tapping a room stores its ids, type and name and asks the presenter for the wallet. showSummary
 * then opens AppointDetailActivity with those values plus coin counts. Both handlers expect a map
 * with a numeric code, a msg and a data payload, and 401 opens LoginActivity.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.di.appoint.AppointComponentBuilder;
import com.evvatra.yjqc.jc.di.appoint.AppointModule;
import com.evvatra.yjqc.jc.adapter.AppointAdapter;
import com.evvatra.yjqc.jc.summary.SummaryPresenter;
import com.evvatra.yjqc.jc.summary.SummaryView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppointActivity extends BaseCommonActivity implements View.OnClickListener, SummaryView {
    private RecyclerView recyclerView;
    private AppointAdapter adapter;
    /**
     * The same list object is given to the adapter, so loadItems clears and refills it in place
     * and only has to notify.
     */
    private List<Map<String,Object>> items;
    /**
     * Set in initWidget, which runs before initData; initData uses it for the title and to pick
     * which list to load.
     */
    private boolean selectTagMode;
    private String roomType,roomName;
    /**
     * Filled on a grid tap and read in showSummary, so they always describe the most recently
     * tapped room.
     */
    private long roomId,storeId;

    @Override
    public void showData(Object data) {
        // Presenter responses arrive as an untyped object and are cast to the response map shape
        // that loadItems reads.
        loadItems((Map<String, Object>) data);
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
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
        return R.layout.activity_appoint;
    }

    @Override
    protected void initWidget() {
        // Read first because the layout manager, the adapter mode and the tap behaviour all depend
        // on it.
        selectTagMode = getIntent().getBooleanExtra("selectTag",false);
        recyclerView = (RecyclerView) findView(R.id.recycler);
        RecyclerView.LayoutManager layoutManager;
        if (selectTagMode) {
            layoutManager = new LinearLayoutManager(this);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        adapter = new AppointAdapter();
        // The adapter's display mode follows the same flag as the layout manager.
        adapter.setTvMode(selectTagMode);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                if (selectTagMode) {
                    // putExtra returns the same launching intent, so the result carries the id and
                    // tag alongside the caller's own extras.
                    setResult(RESULT_OK,getIntent().putExtra("id",Long.valueOf(items.get(i).get("id")+""))
                            .putExtra("tag",items.get(i).get("label")+""));
                    finish();
                } else {
                    roomId = Long.valueOf(items.get(i).get("id")+"");
                    storeId = Long.valueOf(items.get(i).get("storeId")+"");
                    // Removes ".0" text, so a type that arrives as the number 3.0 is passed on as
                    // "3".
                    roomType = (items.get(i).get("type")+"").replace(".0","");
                    roomName = (items.get(i).get("name")+"").replace(".0","");
                    ((SummaryPresenter)presenter).loadWallet();
                }
            }

            @Override
            public void onItemLongClick(int i, Object o) {

            }
        });

        findView(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Injection sets the presenter that the list loads below and the item taps depend on.
        AppointComponentBuilder.builder()
                .appointModule(new AppointModule(this))
                .mainComponent(App.getMainComponent())
                .build().inject(this);
        ((TextView)findView(R.id.tv_title)).setText(selectTagMode ? "添加标签" :"选择预约类目");
        if (selectTagMode) {
            ((SummaryPresenter) presenter).loadTagList();
        } else {
            ((SummaryPresenter) presenter).loadRoomList();
        }
    }

    @Override
    public void showLoading() {

    }

    public void loadItems(Map<String, Object> data) {
        // The status code arrives as a double and is compared numerically with 200 and 401.
        double code = (double) data.get("code");
        String message = data.get("msg") + "";
        if (code == 200) {
            List<Map<String, Object>> itemsTmp = (List<Map<String, Object>>) data.get("data");
            // Cleared even when data is null or empty, so a successful empty response empties the
            // list.
            items.clear();
            if (itemsTmp != null && itemsTmp.size()>0) {
                for (int i = 0; i < itemsTmp.size(); i++) {
                    // Items whose label is the fixed string "推荐" are left out; a missing label
                    // becomes "null" through concatenation and is kept.
                    if (!"推荐".equals(itemsTmp.get(i).get("label")+"")) {
                        items.add(itemsTmp.get(i));
                    }

                }
            }
            adapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(message);
            // The message is shown and the login screen is opened, while this activity stays on
            // the back stack.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showSummary(Map data) {
        double code = (double) data.get("code");
        String message = data.get("msg") + "";
        if (code == 200) {
            Map<String, Object> summary = (Map<String, Object>) data.get("data");
            // Coin counts arrive as Double and are truncated to int, so 12.0 becomes 12 before
            // being passed as an extra.
            int goldCoin = ((Double) summary.get("goldCoin")).intValue();
            int silverCoin = ((Double) summary.get("silverCoin")).intValue();
            startActivity(new Intent(this,AppointDetailActivity.class)
                    .putExtra("roomId", roomId)
                    .putExtra("storeId", storeId)
                    .putExtra("roomType", roomType)
                    .putExtra("roomName", roomName)
                    .putExtra("goldCoin", goldCoin)
                    .putExtra("silverCoin", silverCoin));
        } else if (code == 401) {
            ToastUtils.showShortToast(message);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(message);
        }
    }
}
