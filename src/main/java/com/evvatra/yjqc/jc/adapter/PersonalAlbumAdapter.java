/*
 * Shows album rows, each with a date heading and a nested three-column grid filled by a new
 * PersonalAlbumPhotoAdapter. onCreateItemViewHolder inflates the row and keeps the parent's
 * context, which onBindViewHolder then uses for the grid's layout manager. Creation must therefore
 * come before binding, which RecyclerView already ensures.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalAlbumAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PersonalAlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_album, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof PersonalAlbumHolder) {
            PersonalAlbumHolder personalAlbumHolder = (PersonalAlbumHolder) holder;
            // Neither the heading nor the grid reads the row's map.
            personalAlbumHolder.tvDate.setText("2019年3月");
            // A new layout manager and a new adapter are set on every bind, replacing those of the
            // recycled row.
            personalAlbumHolder.recyclerAlbum.setLayoutManager(new GridLayoutManager(context, 3));
            List<Map<String, Object>> list = new ArrayList<>();
            // The grid gets position + 1 empty maps, so row 0 shows one cell and row 2 shows
            // three.
            for (int i = 0; i < position + 1; i++) {
                list.add(new HashMap<>());
            }
            PersonalAlbumPhotoAdapter adapter = new PersonalAlbumPhotoAdapter();
            adapter.setData(list);
            personalAlbumHolder.recyclerAlbum.setAdapter(adapter);
        }
    }


    class PersonalAlbumHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.recycler_album)
        RecyclerView recyclerAlbum;

        public PersonalAlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
