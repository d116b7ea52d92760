/*
 * Binds post rows into a RecyclerView. Each bind fills in the text, the counts and the like and
 * collect icons from the item map, builds a nested grid adapter for the post's media, and attaches
 * one click listener that routes each tapped view to the DynamicActionListener. The arrow flag and
 * the listener are adapter-wide state, read during bind and at click time. The context is captured
 * at holder creation and used for image loads.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.view.CircleImageView;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人中心-动态: one post per map (DynamicVO). Counts may arrive as Doubles from the server or as
 * Strings once the screen has toggled them, and missing keys show as empty or 0. Every action of a
 * row is reported to the DynamicActionListener with the row's position.
 */
public class PersonalDynamicAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Taken from the parent in onCreateItemViewHolder and used by the avatar load in each bind.
     */
    private Context context;

    /**
     * Shows the arrow (the post's own menu) on every row. Set it before the rows are bound.
     */
    private boolean showArrow;

    /**
     * May stay null. Both click paths check it at tap time, so taps made before a listener is set
     * do nothing.
     */
    private DynamicActionListener actionListener;

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Click handlers read this field when a tap happens, so a listener set after binding still
     * receives taps from rows already on screen.
     */
    public void setOnItemClickListener(DynamicActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PersonalDynamicHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_dynamic, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> item) {
        if (holder instanceof PersonalDynamicHolder) {
            PersonalDynamicHolder h = (PersonalDynamicHolder) holder;
            h.tvNickname.setText(text(item.get("nickName")));
            h.tvTime.setText(text(item.get("gmtCreate")));
            h.tvContent.setText(text(item.get("content")));
            BaseApplication.getAppComponent().getCacheManager().load(context, h.ivHead, text(item.get("avatarUrl")), GlideOptions.builder().placeholder(R.drawable.place_head).build());
            h.tvShareNum.setText(count(item.get("transmitCount")));
            h.tvCommentNum.setText(count(item.get("commentCount")));
            h.tvLikeNum.setText(count(item.get("praiseCount")));
            h.tvFavNum.setText(count(item.get("collectCount")));
            // Only a Number whose intValue is 1 selects the filled icon. A Double 1.0 does; a
            // String "1" or a missing value shows the plain icon.
            h.ivLike.setBackgroundResource(isOne(item.get("praise")) ? R.mipmap.dz2 : R.mipmap.dz);
            h.ivFav.setBackgroundResource(isOne(item.get("collect")) ? R.mipmap.sc2 : R.mipmap.sc);
            // Applied on every bind, so a change to showArrow reaches a row only when that row is
            // bound again.
            h.ivArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);

            // type 2 is a video: only its first url is shown, as a snapshot cover with a play icon
            Object type = item.get("type");
            // A Double 2.0 from the server equals 2 here. A missing or non-number type becomes 0,
            // so all of that post's urls are shown as photos.
            double mediaType = type instanceof Number ? ((Number) type).doubleValue() : 0;
            List<String> urlList = (List<String>) item.get("urlList");
            List<String> photos = new ArrayList<>();
            // Example: a video with three urls yields one entry, and an image post with three urls
            // yields all three. A null or empty list yields none.
            if (urlList != null && urlList.size() > 0) {
                if (mediaType == 2) {
                    photos.add(urlList.get(0));
                } else {
                    photos.addAll(urlList);
                }
            }
            // Hides the grid for posts that have no media.
            h.recyclerPhoto.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
            // A new photo adapter is made on every bind, so a recycled row never keeps the media
            // of its earlier post.
            PersonalDynamicPhotoAdapter photoAdapter = new PersonalDynamicPhotoAdapter();
            photoAdapter.setMediaType(mediaType);
            photoAdapter.setData(photos);
            // photoIndex is the index inside photos, so for a video it can only be 0. position is
            // the row index captured at bind time.
            photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int photoIndex, Object data) {
                    if (actionListener != null) {
                        actionListener.onPhotoClick(position, photoIndex);
                    }
                }

                @Override
                public void onItemLongClick(int photoIndex, Object data) {

                }
            });
            h.recyclerPhoto.setAdapter(photoAdapter);

            // One listener serves every clickable view and tells them apart by id. Any id it does
            // not match, which covers the comment area and the row itself, is reported as a
            // comment tap.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener == null) {
                        return;
                    }
                    int id = v.getId();
                    if (id == R.id.iv_arrow) {
                        actionListener.onArrowClick(position);
                    } else if (id == R.id.iv_tousu) {
                        actionListener.onComplaintClick(position);
                    } else if (id == R.id.home_ll_like) {
                        actionListener.onLikeClick(position);
                    } else if (id == R.id.home_ll_fav) {
                        actionListener.onCollectClick(position);
                    } else if (id == R.id.home_ll_share) {
                        actionListener.onShareClick(position);
                    } else {
                        actionListener.onCommentClick(position);
                    }
                }
            };
            // Listeners are set again on every bind, so the position they captured matches the
            // row's current item.
            h.ivArrow.setOnClickListener(clickListener);
            h.ivTousu.setOnClickListener(clickListener);
            h.llLike.setOnClickListener(clickListener);
            h.llFav.setOnClickListener(clickListener);
            h.llShare.setOnClickListener(clickListener);
            h.llComment.setOnClickListener(clickListener);
            h.itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Turns a missing value into empty text instead of "null"; any other value uses its string
     * form.
     */
    private static String text(Object value) {
        return value == null ? "" : value + "";
    }

    /**
     * 12.0 and "12" both show as "12"; a missing count shows as "0".
     */
    private static String count(Object value) {
        if (value == null) {
            return "0";
        }
        return value instanceof Number ? ((Number) value).intValue() + "" : value + "";
    }

    private static boolean isOne(Object value) {
        return value instanceof Number && ((Number) value).intValue() == 1;
    }

    /**
     * Finds every view once per holder, so each bind only sets content and listeners.
     */
    class PersonalDynamicHolder extends Holder {

        CircleImageView ivHead;
        TextView tvNickname;
        TextView tvTime;
        TextView tvContent;
        ImageView ivArrow;
        ImageView ivTousu;
        RecyclerView recyclerPhoto;
        View llShare;
        View llComment;
        View llLike;
        View llFav;
        TextView tvShareNum;
        TextView tvCommentNum;
        TextView tvLikeNum;
        TextView tvFavNum;
        ImageView ivLike;
        ImageView ivFav;

        public PersonalDynamicHolder(View itemView) {
            super(itemView);
            ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            ivTousu = (ImageView) itemView.findViewById(R.id.iv_tousu);
            recyclerPhoto = (RecyclerView) itemView.findViewById(R.id.recycler_photo);
            // The three-column grid is set once here at creation, so each bind only swaps in a new
            // adapter.
            recyclerPhoto.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            llShare = itemView.findViewById(R.id.home_ll_share);
            llComment = itemView.findViewById(R.id.home_ll_comment);
            llLike = itemView.findViewById(R.id.home_ll_like);
            llFav = itemView.findViewById(R.id.home_ll_fav);
            tvShareNum = (TextView) itemView.findViewById(R.id.tv_share_num);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            tvLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            tvFavNum = (TextView) itemView.findViewById(R.id.tv_fav_num);
            ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
            ivFav = (ImageView) itemView.findViewById(R.id.iv_fav);
        }
    }

    /**
     * Every position is the row index from the bind that attached the listener.
     */
    public interface DynamicActionListener {
        void onArrowClick(int position);

        void onComplaintClick(int position);

        void onLikeClick(int position);

        void onCollectClick(int position);

        void onShareClick(int position);

        void onCommentClick(int position);

        void onPhotoClick(int position, int photoIndex);
    }
}
