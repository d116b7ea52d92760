/*
 * Shows mall items in a two-column grid whose category comes from the classifyNum argument set by
 * createWithClassify. initData injects the presenter; each time the fragment becomes visible it
 * rereads the category and, for category 1, asks the presenter for the room list, whose response
 * arrives in showData and refills the list given to the adapter. Tapping an item opens either a
 * room detail screen or a fixed web page, depending on the category and the item's type.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.MallClassifyAdapter;
import com.evvatra.yjqc.jc.mallclassify.DaggerMallClassifyComponent;
import com.evvatra.yjqc.jc.mallclassify.MallClassifyModule;
import com.evvatra.yjqc.jc.b.profile3.ProfilePresenter;
import com.evvatra.yjqc.ui.mall.activity.MallGoodDetailActivity;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallClassifyFragment extends BaseCommonFragment<Map<String, Object>, ProfilePresenter> {

    private EmptyRecyclerView recyclerView;
    private MallClassifyAdapter adapter;
    private TextView emptyText;
    /**
     * The list handed to the adapter; showData clears and refills this same list before notifying
     * the adapter.
     */
    private List<Map<String, Object>> items;
    /**
     * Set only in onUserVisible, so it is 0 until the fragment has first been shown; the click
     * handler and onActivityResult both read it.
     */
    private int classifyType;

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
        return R.layout.fragment_mall_classify;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initView() {
        emptyText = (TextView) findViewById(R.id.tv_empty);
        recyclerView = (EmptyRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        items = new ArrayList<>();
        adapter = new MallClassifyAdapter();
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        // emptyText is shown while the adapter has no items, for example after a response with
        // null or empty data.
        recyclerView.setEmptyView(emptyText);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Map<String, Object> map = (Map<String, Object>) item;
                // The id is parsed from its string form; the type takes the same route with a
                // trailing .0 removed, so a numeric 8.0 becomes 8 before the comparison below.
                long id = Long.valueOf("" + map.get("id"));
                String type = ("" + map.get("type")).replace(".0", "");
                if (classifyType == 1) {// 主题包房
                    // Rooms of type 8 show a not-yet-open message instead of the detail screen;
                    // every other type passes its id and type as extras.
                    if (type.equals("8")) {
                        ToastUtils.showShortToast("暂未开放，敬请期待");
                    } else {
                        startActivity(new Intent(getActivity(), MallGoodDetailActivity.class)
                                .putExtra("id", id)
                                .putExtra("roomType", type)
                        );
                    }
                } else {
                    // Any category other than 1 opens the same fixed page whichever item was
                    // tapped.
                    WebActivity.openUrl(getActivity(), "https://api.shop.example/h5/page/1%E6%A0%A1%E5%9B%AD%E7%A7%80%E5%9C%BA%20%20%E8%A1%A3%E6%9C%8D%E8%AF%A6%E6%83%85.html");
                }
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
    }

    @Override
    protected void initData() {
        DaggerMallClassifyComponent.builder()
                .mallClassifyModule(new MallClassifyModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Read again on every visibility; the default 0 triggers no load.
        classifyType = getArguments().getInt("classifyNum", 0);

        if (classifyType == 1) {
            presenter.loadRoomList();
        }
    }

    public static MallClassifyFragment createWithClassify(int anInt) {
        MallClassifyFragment mallClassifyFragment = new MallClassifyFragment();
        Bundle bundle = new Bundle();
        // Stored in arguments so the category survives recreation of the fragment by the
        // framework.
        bundle.putInt("classifyNum", anInt);
        mallClassifyFragment.setArguments(bundle);
        return mallClassifyFragment;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> objectMap) {
        // The response has a Double code, a msg and data, which here is a list of item maps.
        double code = (double) objectMap.get("code");
        String msg = "" + objectMap.get("msg");
        if (code == 200.0) {
            List<Map<String, Object>> data = (List<Map<String, Object>>) objectMap.get("data");
            items.clear();
            // Null or empty data leaves the list cleared, so the empty view shows.
            if (data != null && data.size() > 0) {
                items.addAll(data);
            }
            adapter.notifyDataSetChanged();
        } else if (code == 401.0) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reloads the room list, but only when the category is 1.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (classifyType == 1) {
                    presenter.loadRoomList();
                }
            }
        }
    }
}
