/*
 * Shows the user's cards, one row per map, with a name, a number value, an icon and an optional
 * end-time line. onCreateItemViewHolder inflates the row. onBindItemViewHolder picks one of two
 * presentations by comparing the card name with a fixed literal. That card shows the user's avatar
 * and no end time; any other card shows a bundled drawable and a fixed validity line.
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
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class MineCardHolderAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MineCardHolderHolder(LayoutInflater.from(context).inflate(R.layout.item_card_holder, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final Map<String, Object> data) {
        if(holder instanceof MineCardHolderHolder){
            MineCardHolderHolder viewHolder = (MineCardHolderHolder) holder;

            // Concatenation makes a missing name the text null, which then takes the else branch.
            String name = ""+data.get("name");

            if(name.equals("会员卡")){
                viewHolder.tvEndtime.setVisibility(View.GONE);
                // The avatar URL comes from UserPrefs, not from the item map, and is loaded with
                // the application context and a head placeholder.
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),viewHolder.ivIcon, UserPrefs.getInstance().getAvatar(),
                    GlideOptions.builder().placeholder(R.drawable.place_head).build());
            }else {
                // Visibility is set in both branches, so a recycled row never keeps the other
                // branch's end-time state.
                viewHolder.tvEndtime.setVisibility(View.VISIBLE);
                // The validity text is a fixed literal and is not read from the item map.
                viewHolder.tvEndtime.setText("有效期至2019-11-12");
                // Here the icon is a bundled drawable resource rather than a URL, loaded through
                // the same cache manager.
                BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),viewHolder.ivIcon, R.drawable.code,
                    GlideOptions.builder().placeholder(R.drawable.place).build());
            }

            viewHolder.tvName.setText(name);
            // number is shown as the map holds it. A missing key shows the text null.
            viewHolder.tvDiscount.setText(""+data.get("number"));
        }
    }

    class MineCardHolderHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_endtime)
        TextView tvEndtime;

        public MineCardHolderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
