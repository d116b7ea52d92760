/*
 * Lists groups of circles; each row holds a title and its own horizontal RecyclerView of circles,
 * backed by a new CircleChildAdapter. A group map with no "name" is titled as the recently visited
 * circles. Tapping a child circle opens CircleActivity with that circle's id and cover URL.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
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

public class CitcleAdapter extends BaseQuickAdapter {

    public CitcleAdapter(@Nullable List data) {
        super(R.layout.item_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {
        Map<String, Object> item = (Map<String, Object>) obj;
        convertCircle(helper, item);
    }

    protected void convertCircle(BaseViewHolder helper, Map<String, Object> item) {
        // A null name marks the recently visited group, which gets the fixed title "最近逛的圈子"
        // (recently browsed circles).
        if (item.get("name") == null) {
            helper.setText(R.id.tv_title, "最近逛的圈子");
            Log.i(TAG, "convert: 最近逛的圈子");
        } else {
            helper.setText(R.id.tv_title, item.get("name") + "");
        }
        RecyclerView childRecyclerView = (RecyclerView) helper.getView(R.id.rv_circle_child);
        // Registers the whole child list as a clickable child view for the owner's child-click
        // listener.
        helper.addOnClickListener(R.id.rv_circle_child);
        // The "list" value must be present, because its size is logged below and a null list
        // throws there.
        final List<Map<String, Object>> childList = (List<Map<String, Object>>) item.get("list");
        childRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the
        // adapter's content, so item changes need no relayout of the list itself.
        childRecyclerView.setHasFixedSize(true);
        new SimpleLoadMoreView();
        // A new child adapter is made on every bind, so a recycled row always shows the circles of
        // the group now bound.
        CircleChildAdapter childAdapter = new CircleChildAdapter(childList);
        Log.i(TAG, "convert: mList.size():" + childList.size());
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener captures the final childList, so position indexes the same list
                // this row was bound with.
                String circleId = childList.get(position).get("id") + "";
                mContext.startActivity(
                        new Intent(mContext, CircleActivity.class)
                                .putExtra("circleId", circleId)
                                .putExtra("coverUrl", (String) childList.get(position).get("coverUrl")));
            }
        });
        childRecyclerView.setAdapter(childAdapter);
    }
}
