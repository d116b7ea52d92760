/*
 * Lists the goods of an order being uploaded. Each row shows the name, the quantity multiplied by
 * a factor, the option summary and the unit price including options. Option text and prices use
 * the same skuIndex and paramVoList walk as the take-order list. Unless showAll is set, the list
 * is cut to its first three goods. The setters only store fields, so the caller has to refresh the
 * list to see a change.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadOrderGoodAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;
    /**
     * The multiplier scales only the displayed quantity, never the price.
     */
    private int multiplier = 1;
    private boolean showAll = false;

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent when the first holder is created, and it is only
        // used for inflation.
        context = parent.getContext();
        return new UploadOrderGoodHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_order_good, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof UploadOrderGoodHolder) {
            UploadOrderGoodHolder h = (UploadOrderGoodHolder) holder;
            h.tvGoodName.setText(item.get("name") + "");
            // The cast comes before the multiplication, so "number" 2 with multiplier 3 shows
            // "x6". A missing or non-Integer "number" throws.
            h.tvGoodNum.setText("x" + (int) item.get("number") * multiplier);
            boolean isSpec = (boolean) item.get("spec");
            // INVISIBLE keeps the space of the option line, so rows with and without options stay
            // the same height.
            h.tvSku.setVisibility(isSpec ? View.VISIBLE : View.INVISIBLE);
            double additionPrice = 0;
            if (isSpec) {
                List<Map<String, Object>> paramList = (List<Map<String, Object>>) item.get("paramList");
                StringBuilder sku = new StringBuilder();
                for (int i = 0; i < paramList.size(); i++) {
                    if (paramList.get(i).containsKey("skuIndex")) {
                        HashMap<Integer, Integer> skuIndex = (HashMap<Integer, Integer>) paramList.get(i).get("skuIndex");
                        List<Map<String, Object>> paramVoList = (List<Map<String, Object>>) paramList.get(i).get("paramVoList");
                        for (Map.Entry<Integer, Integer> each : skuIndex.entrySet()) {
                            Integer indexParam = each.getKey();
                            Integer number = each.getValue();
                            // Each key is an index into paramVoList and each value is a quantity.
                            // "price" has to be a boxed Double.
                            additionPrice += ((double) paramVoList.get(indexParam).get("price")) * number;
                            sku.append("," + (number > 1 ? paramVoList.get(indexParam).get("label") + "x" + number : paramVoList.get(indexParam).get("label") + ""));
                        }
                    }
                }
                h.tvSku.setText(sku.length() > 0 ? sku.deleteCharAt(0).toString() : "");
            }
            // This is the unit price. It is not multiplied by the displayed quantity.
            h.tvGoodPrice.setText("¥" + String.format("%.2f", additionPrice + (double) item.get("price")));
        }
    }

    // Shows at most three items unless all are requested
    @Override
    public int getItemCount() {
        // With showAll off, 5 goods give 3 rows and 2 goods give 2 rows. With showAll on, the
        // count comes from the base adapter.
        return showAll ? super.getItemCount() : data.size() > 3 ? 3 : data.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated view binding for this holder.
     */
    class UploadOrderGoodHolder extends BaseRecyclerAdapter.Holder {
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;

        public UploadOrderGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
