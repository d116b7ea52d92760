/*
 * Lists users with a follow button, where each map supplies a nickname, an avatar URL and a
 * numeric follow flag. onBindViewHolder styles the button as followed when the flag is 1 and as
 * not followed otherwise. It routes taps on the button and the avatar to a FocusClickListener that
 * the caller registers. To change a follow state, update the map's flag and rebind the row,
 * because the adapter does not toggle it itself.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class PersonFocusAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    /**
     * May stay null, in which case taps are ignored. A listener set later still takes effect,
     * because it is read at tap time.
     */
    private FocusClickListener focusListener;

    public void setOnFocusClickListener(FocusClickListener focusClickListener) {
        focusListener = focusClickListener;
    }

    /**
     * Callbacks receive the adapter position that the row was bound at.
     */
    public interface FocusClickListener {
        void onFocusClick(int position);

        void onHeadClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new PersonFocusHolder(LayoutInflater.from(context).inflate(R.layout.item_person_focus, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof PersonFocusHolder) {
            PersonFocusHolder focusHolder = (PersonFocusHolder) holder;

            focusHolder.tvName.setText(map.get("nickName") + "");

            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), focusHolder.ivHead, map.get("avatarUrl") + "",
                    GlideOptions.builder().placeholder(R.drawable.place_head).build());

            // The flag must be a Double in the map. 1.0 means followed, any other value means not
            // followed, and a missing flag fails on unboxing.
            int follow = (int) ((Double) map.get("follow")).doubleValue();
            // The style settings below all use the same flag, so the text, colour, border and icon
            // stay in one state: followed is grey with gray_gou, and not followed is yellow with
            // newly.
            focusHolder.tvFocus.setText(follow == 1 ? "已关注" : "关注");
            focusHolder.tvFocus.setTextColor(follow == 1 ? ContextCompat.getColor(App.getContext(), R.color.color_tv_gray)
                    : ContextCompat.getColor(App.getContext(), R.color.color_tv_yellow));

            focusHolder.llFocus.setBackground(follow == 1 ? ContextCompat.getDrawable(App.getContext(), R.drawable.border_stroke1_gray)
                    : ContextCompat.getDrawable(App.getContext(), R.drawable.border_stroke1_yellow));

            focusHolder.ivFocus.setImageResource(follow == 1 ? R.mipmap.gray_gou : R.mipmap.newly);

            // Listeners are replaced on every bind, so a recycled row reports the position of the
            // item it currently shows.
            focusHolder.llFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (focusListener != null) {
                        focusListener.onFocusClick(position);
                    }
                }
            });

            focusHolder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (focusListener != null) {
                        focusListener.onHeadClick(position);
                    }
                }
            });
        }
    }

    class PersonFocusHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv_focus)
        ImageView ivFocus;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_focus)
        LinearLayout llFocus;

        public PersonFocusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
