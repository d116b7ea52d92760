/*
 * Shows mall items as cells with an image, a name and a coin price derived from the map's price
 * string. onCreateItemViewHolder inflates the cell and stores the parent context, which
 * onBindItemViewHolder later passes to the app's cache manager to load the cover.
 * onBindItemViewHolder formats the price as a single value or a range, then wires image taps to
 * the inherited onItemClickListener.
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

public class MallClassifyAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MallClassifyHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_classify, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final Map<String, Object> data) {
        if(holder instanceof MallClassifyHolder){
            MallClassifyHolder viewHolder = (MallClassifyHolder) holder;

            viewHolder.tvName.setText(""+data.get("name"));
            // A missing price becomes the text null, which contains no dash and takes the
            // single-value branch.
            String price = ""+data.get("price");

            // a price range "a-b" is shown with each bound scaled by 100
            if(price.contains("-")){
                // For the price 10-20 the loop builds -1000-2000. deleteCharAt(0) then drops the
                // leading dash, giving 1000-2000 followed by the coin suffix.
                String[] split = price.split("-");
                StringBuilder sb = new StringBuilder();
                for(int i = 0;i<split.length;i++){
                    sb.append("-"+split[i]+"00");
                }
                viewHolder.tvNeedScore.setText(sb.append("个币").deleteCharAt(0).toString());
            }else {
                // A price of exactly 0 is shown without appended zeros. A price of 5 becomes 500
                // followed by the suffix.
                viewHolder.tvNeedScore.setText(price.equals("0") ? price+"个币" : price+"00个币");
            }

            // The cover is loaded through the application's cache manager with a placeholder,
            // using the context saved when the cell was created.
            BaseApplication.getAppComponent().getCacheManager().load(context,viewHolder.ivGood, ""+data.get("coverUrl"),
                GlideOptions.builder().placeholder(R.drawable.place).build());

            // A new listener is attached on every bind, so it always carries the current position
            // and map. Only the image reacts to taps, and nothing happens if no item listener is
            // set.
            viewHolder.ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(position,data);
                    }
                }
            });
        }
    }

    class MallClassifyHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_need_score)
        TextView tvNeedScore;

        public MallClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
