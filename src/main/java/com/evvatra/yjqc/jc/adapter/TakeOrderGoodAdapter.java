/*
 * Renders ordering rows for goods from maps, showing name, price, image, a sold-out state and a
 * quantity stepper. Binding reads stoppedSelling, spec and number from each map to decide which
 * controls show and whether add can be tapped. Taps on add and minus are passed by position to the
 * OnCountChangeListener. The adapter never changes counts itself, so new numbers appear only after
 * the data is updated and the list is redrawn.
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

public class TakeOrderGoodAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    private OnCountChangeListener listener;

    /**
     * This registers the count listener for add and minus taps, not an item click.
     */
    public void setOnItemClickListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TakeOrderGoodHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_take_order_good, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> dataBean) {
        if (holder instanceof TakeOrderGoodHolder) {
            TakeOrderGoodHolder goodHolder = (TakeOrderGoodHolder) holder;
            boolean stoppedSelling = false;
            // A missing stoppedSelling counts as still selling.
            if(dataBean.get("stoppedSelling") != null){
                stoppedSelling = (boolean) dataBean.get("stoppedSelling");
            }

            goodHolder.ivAdd.setImageResource(stoppedSelling?R.mipmap.add_disable:R.mipmap.add_to_cart);
            goodHolder.ivAdd.setClickable(!stoppedSelling);
            goodHolder.ivSoldOut.setVisibility(stoppedSelling?View.VISIBLE:View.GONE);
            goodHolder.tvName.setText(dataBean.get("name") + "");
            // price must be a Double. It is shown with two decimals, e.g. 12.5 becomes ¥12.50.
            goodHolder.tvPrice.setText("¥" + String.format("%.2f",(double) dataBean.get("price")));
            goodHolder.tvMarketPrice.setVisibility(View.GONE);


            // spec must be present as a Boolean, since unboxing a missing value fails.
            boolean isSpec = (boolean)dataBean.get("spec");
            Object count = dataBean.get("number");
            // Minus shows only for a counted item without specs. A spec item shows its count as
            // x2, a plain item as 2. With no number, both controls are INVISIBLE, which keeps
            // their space so the row layout stays put.
            goodHolder.ivMinus.setVisibility(count != null && !isSpec  ? View.VISIBLE : View.INVISIBLE);
            goodHolder.tvGoodNum.setVisibility(count != null ? View.VISIBLE : View.INVISIBLE);
            if (count != null) {
                goodHolder.tvGoodNum.setText(isSpec ? "x" + (int)count : (int)count + "");
            }

            goodHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(position);
                    }
                }
            });
            // Setting an OnClickListener makes a view clickable again, so the disabled state set
            // earlier must be applied again after it.
            goodHolder.ivAdd.setClickable(!stoppedSelling);

            goodHolder.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMinusClick(position);
                    }
                }
            });
            // Loads the cover through the app's cache manager with centre-crop and a goods
            // placeholder, using the application context rather than the row's context.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),goodHolder.ivGood,dataBean.get("coverUrl") + "",GlideOptions.builder().centerCrop().placeholder(R.drawable.place_good).build());
        }
    }

    public interface OnCountChangeListener {
        void onAddClick(int position);
        void onMinusClick(int position);
    }

    class TakeOrderGoodHolder extends Holder {

        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.iv_sold_out)
        ImageView ivSoldOut;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;

        public TakeOrderGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
