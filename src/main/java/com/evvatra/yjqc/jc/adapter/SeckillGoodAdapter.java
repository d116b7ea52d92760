/*
 * Lists seckill goods from maps holding name, price, discountPrice and coverUrl. onBindViewHolder
 * shows the name, the market price struck through, and the discount price with a smaller currency
 * sign. It also sets the buy label and icon, and the buy button reports its row position to a
 * SeckillClickListener. seckillStarted is read only while binding, so after setSeckillStarted the
 * rows change only once they are rebound.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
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
 * 秒杀商品
 */
public class SeckillGoodAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;
    private SeckillClickListener listener;
    /**
     * Chooses the buy button's label; it does not enable or disable the button.
     */
    private boolean seckillStarted;//秒杀是否开始

    /**
     * Stores the buy-button callback. The field is read at tap time, so a null listener makes taps
     * do nothing.
     */
    public void setOnItemClickListener(SeckillClickListener listener) {
        this.listener = listener;
    }

    public boolean isSeckillStarted(){
        return seckillStarted;
    }

    public void setSeckillStarted(boolean started){
        seckillStarted=started;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String,Object> item) {
        if (holder instanceof SeckillGoodHolder) {
            SeckillGoodHolder h = (SeckillGoodHolder) holder;

            h.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onItemClick(position);
                    }
                }
            });

            h.tvName.setText(""+item.get("name"));
            // Strikes through the market price. setFlags replaces the paint's whole flag set
            // rather than adding one bit.
            h.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // price must be a Double: 12.5 becomes ¥12.50, a missing value prints as ¥null, and an
            // Integer throws ClassCastException. String.format uses the default locale, so the
            // decimal separator can differ.
            h.tvMarketPrice.setText("¥"+String.format("%.2f",(Double)item.get("price")));
            SpannableString spannableString = new SpannableString("¥"+String.format("%.2f",(Double)item.get("discountPrice")));
            // The span covers index 0 up to 1, which is only the ¥ sign, and draws it at half the
            // size of the digits.
            spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            h.tvSeckillPrice.setText(spannableString);
            // The label depends only on seckillStarted. The click listener is set either way, so
            // taps are reported even before the sale starts.
            h.tvBuy.setText(seckillStarted?"马上抢":"暂未开始");
            // coverUrl is turned into text by concatenation, so a missing value becomes the string
            // null; the ticket drawable is the placeholder.
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),h.ivIcon, ""+item.get("coverUrl"), GlideOptions.builder().placeholder(R.drawable.ticket).build());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SeckillGoodHolder(LayoutInflater.from(context).inflate(R.layout.item_seckill, parent, false));
    }

    class SeckillGoodHolder extends Holder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.tv_seckill_price)
        TextView tvSeckillPrice;
        @BindView(R.id.tv_buy)
        TextView tvBuy;

        public SeckillGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback for buy-button taps, receiving the row's adapter position.
     */
    public interface SeckillClickListener{
        void onItemClick(int position);
    }

}
