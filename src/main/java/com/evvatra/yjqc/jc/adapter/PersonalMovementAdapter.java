/*
 * Lists entries on the personal movement page, with one map per item. onCreateItemViewHolder
 * inflates the item layout into a holder whose fields are bound by Butter Knife. onBindViewHolder
 * fills the texts and icon, then wires the arrow to the MovementClickListener set through
 * setMovementClickListener. The texts and icon come from fixed values rather than from the item
 * map, so every row looks the same and rows differ only in the position reported on click.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.Map;

/**
 * 个人中心-动态
 */
public class PersonalMovementAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;
    /**
     * Receives arrow taps; it may stay null, in which case taps are ignored.
     */
    private MovementClickListener listener;

    public void setMovementClickListener(MovementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String,Object> item) {
        if (holder instanceof PersonalMovementHolder) {
            PersonalMovementHolder h = (PersonalMovementHolder) holder;

            // Day, month label, movement type, title and content are set to constant strings on
            // every bind.
            h.tvDate.setText("23");
            h.tvMonth.setText("9月");
            h.tvMovement.setText("加入圈子");
            h.tvTitle.setText("标题");
            h.tvContent.setText("内容");
            // Loads a local drawable through the shared cache manager, with the place drawable as
            // the placeholder.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),h.ivIcon, R.drawable.code, GlideOptions.builder().placeholder(R.drawable.place).build());

            // Only the arrow reports clicks. The listener field is read at tap time, so a listener
            // set after binding still takes effect. The position passed is the one captured when
            // this row was bound.
            h.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for inflation; each new holder overwrites it.
        context = parent.getContext();
        return new PersonalMovementHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_movement, parent, false));
    }

    class PersonalMovementHolder extends Holder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_movement)
        TextView tvMovement;
        @BindView(R.id.v_content)
        View vContent;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_month)
        TextView tvMonth;

        public PersonalMovementHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback for arrow taps, receiving the row's adapter position.
     */
    public interface MovementClickListener{
        void onItemClick(int position);
    }

}
