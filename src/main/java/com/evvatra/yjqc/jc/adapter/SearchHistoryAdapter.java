/*
 * Renders search page sections, each a title plus a horizontal list of circles. convert casts
 * every item to a map and passes it to convertHistory. convertHistory sets the title, builds a
 * horizontal child RecyclerView with a CircleChildAdapter over the item's list, and opens
 * CircleActivity when a child is tapped. Each item map holds an optional name and, under list, a
 * list of circle maps with id and coverUrl.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.ui.discover.activity.CircleActivity;

import java.util.List;
import java.util.Map;

/**
 * 搜索页面适配器（圈子嵌套子适配器）
 */
public class SearchHistoryAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast to Map is unchecked; an item of any other type throws ClassCastException here.
        convertHistory(helper, (Map<String, Object>) item);
    }

    protected void convertHistory(BaseViewHolder helper, Map<String, Object> item) {
        //标题
        if(item.get("name")==null){
            // A null name marks the recently browsed circles section, which gets a fixed title;
            // any other name is turned into text by concatenation.
            helper.setText(R.id.tv_title,"最近逛的圈子");
            Log.i(TAG, "convert: 最近逛的圈子");
        }else{
            helper.setText(R.id.tv_title,"" +item.get("name"));
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_circle_child);
        helper.addOnClickListener(R.id.rv_circle_child);
        // Unchecked cast. If the map has no list, list is null and the list.size() call below
        // throws NullPointerException.
        final List<Map<String, Object>> list = (List<Map<String, Object>>) item.get("list");


        // Orientation 0 is horizontal, and the order is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,0,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);//配置固定大小，会提高效率
        SimpleLoadMoreView loadMoreView=new SimpleLoadMoreView();

        // A new child adapter and a new click listener are created on every bind, replacing
        // whatever the recycled view held.
        CircleChildAdapter adapter = new CircleChildAdapter(list);
        Log.i(TAG, "convert: mList.size():"+list.size());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped circle's map. The id is turned into text by concatenation,
                // while coverUrl is cast and must be a String or null. Both are passed to
                // CircleActivity as extras.
                String circleId = "" +list.get(position).get("id");
                mContext.startActivity(new Intent(mContext, CircleActivity.class)
                        .putExtra("circleId", circleId)
                        .putExtra("coverUrl",(String)list.get(position).get("coverUrl")));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Protected, so instances come only from subclasses or classes in this package; it passes 0 as
     * the layout id to the base adapter.
     */
    protected SearchHistoryAdapter() {
        super(0);
    }
}
