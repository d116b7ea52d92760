/*
 * Shows a three-column grid of fixed placeholder entries through MineMoreAddAdapter, with a back
 * icon that finishes the screen. Nothing is loaded, and showData ignores its argument.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.MineMoreAddAdapter;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineMoreAddActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> {

    private TextView titleText;
    private RecyclerView recyclerView;
    private MineMoreAddAdapter adapter;
    private List<Map<String, Object>> addressList;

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
        return R.layout.activity_mine_add_more;
    }

    @Override
    protected void initWidget() {
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText("添加更多");

        recyclerView = (RecyclerView) findView(R.id.recycler);
        // A span of 3 lets the three entries fill one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MineMoreAddAdapter();
        addressList = new ArrayList<>();
        // Three identical maps, each carrying only the "name" key.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", "地址");
            addressList.add(map);
        }
        adapter.setData(addressList);
        recyclerView.setAdapter(adapter);
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty, as are showLoading and showData, so the grid content comes only from initWidget.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {

    }
}
