/*
 * Binds album photos into a RecyclerView through the shared base adapter. Holders are made in
 * onCreateItemViewHolder, and each bind loads one image into the holder's photo view through the
 * app's cache manager.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.Map;

/**
 * 个人中心-相册: one photo cell per map, the image taken from "url". A map without "url" shows the
 * placeholder. Taps reach the listener through the base adapter with the cell's position.
 */
public class PersonalAlbumPhotoAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Taken from the parent when a holder is created and used by every later bind to load images;
     * a holder is always created before it is bound, so this is set by then.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PersonalAlbumPhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_dynamimc_photo, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof PersonalAlbumPhotoHolder) {
            PersonalAlbumPhotoHolder h = (PersonalAlbumPhotoHolder) holder;
            Object url = item.get("url");
            if (url != null) {
                // url + "" turns a value of any type into a string; the placeholder shows while
                // the image loads.
                BaseApplication.getAppComponent().getCacheManager().load(context, h.ivPhoto, url + "", GlideOptions.builder().placeholder(R.drawable.place).build());
            } else {
                h.ivPhoto.setImageResource(R.drawable.place);
            }
            // Hidden on every bind, so no cell of this adapter ever shows the play icon.
            h.ivPlay.setVisibility(View.GONE);
        }
    }

    class PersonalAlbumPhotoHolder extends Holder {

        ImageView ivPhoto;
        ImageView ivPlay;

        public PersonalAlbumPhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }
}
