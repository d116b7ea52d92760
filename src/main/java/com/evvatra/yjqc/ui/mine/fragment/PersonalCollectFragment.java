/*
 * Shows a plain vertical list whose adapter is given three empty maps and nothing else. initData,
 * showLoading and showData have empty bodies, so nothing changes the list after initView.
 */
package com.evvatra.yjqc.ui.mine.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.PersonalCollectAdapter;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCollectFragment extends BaseCommonFragment<Map<String, Object>, BasePresenter> {

    private RecyclerView recyclerView;
    private PersonalCollectAdapter adapter;
    /**
     * Passed to the adapter by setData, and it holds only the maps added in initView.
     */
    private List<Map<String, Object>> items;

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
        return R.layout.fragment_recycler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        items = new ArrayList<Map<String, Object>>();
        // 三条空的占位数据
        for (int i = 0; i < 3; i++) {
            // Each placeholder is a separate empty HashMap, so the adapter gets three entries with
            // no keys.
            Map<String, Object> map = new HashMap<>();
            items.add(map);
        }
        adapter = new PersonalCollectAdapter();
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Ignores every response, so the list keeps its placeholders.
     */
    @Override
    public void showData(Map<String, Object> data) {

    }
}
