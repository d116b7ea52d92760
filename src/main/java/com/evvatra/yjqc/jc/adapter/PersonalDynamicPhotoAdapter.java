/*
 * Shows a grid of picture or video thumbnails for the personal dynamic page, with one URL string
 * per item. onCreateItemViewHolder inflates the item layout into a holder whose two ImageViews are
 * bound by Butter Knife. onBindViewHolder loads the thumbnail through the app's cache manager with
 * a placeholder and shows or hides the play icon according to mediaType. mediaType is read on
 * every bind and applies to all items alike, so set it before the list binds. A tap on either
 * image goes to the base adapter's onItemClickListener.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

/**
 * 个人中心-动态-图片/视频
 */
public class PersonalDynamicPhotoAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    /**
     * Only compared against 2, which selects video handling; any other value, including the
     * default 0.0, treats items as pictures.
     */
    private double mediaType;

    public void setMediaType(double mediaType){
        this.mediaType=mediaType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        if (holder instanceof PersonalAlbumPhotoHolder) {
            PersonalAlbumPhotoHolder h = (PersonalAlbumPhotoHolder) holder;
            // For videos, a video snapshot processing query is appended to the URL so the image
            // loader receives a still frame instead of the video file, and the play icon is shown
            // over it.
            if (mediaType!=2){
                //图片
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), h.ivPhoto, item, GlideOptions.builder().placeholder(R.drawable.place).build());
                h.ivPlay.setVisibility(View.GONE);
            }else{
                //视频
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), h.ivPhoto, item+"?x-oss-process=video/snapshot,t_10000,m_fast", GlideOptions.builder().placeholder(R.drawable.place).build());
                h.ivPlay.setVisibility(View.VISIBLE);
            }
            // Reads the current layout width and replaces the params with a square
            // RelativeLayout.LayoutParams of that width, so a width of 200 gives 200x200. A
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) width would be copied into the height as the
            // same constant.
            int width=h.ivPhoto.getLayoutParams().width;
            h.ivPhoto.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
            // Both listeners capture this bind's position and item and are replaced on every
            // rebind, so a recycled view reports its current row. The listener field is read at
            // tap time, and a null listener makes the tap do nothing.
            h.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });

            h.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, item);
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context for inflation; it is overwritten each time a holder is
        // created.
        context = parent.getContext();
        return new PersonalAlbumPhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_dynamimc_photo, parent, false));
    }

    class PersonalAlbumPhotoHolder extends Holder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_play)
        ImageView ivPlay;

        public PersonalAlbumPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
