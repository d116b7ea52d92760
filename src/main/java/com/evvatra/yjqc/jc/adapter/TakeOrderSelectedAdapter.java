/*
 * Shows the selected goods of an order in a RecyclerView, one row per map. A row shows the name,
 * an option summary, a price and a count. For goods with options the displayed price is the base
 * "price" plus the price of each chosen option multiplied by its quantity. The plus and minus
 * icons report the row position to the CountChangeListener, and the adapter does not change the
 * count itself.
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
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeOrderSelectedAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    /**
     * This context is used only to inflate rows in onCreateItemViewHolder.
     */
    public TakeOrderSelectedAdapter(Context context) {
        this.context = context;
    }

    public interface CountChangeListener {
        void onIncrease(int pos);

        void onDecrease(int pos);
    }

    private CountChangeListener listener;

    /**
     * Despite its name, this registers the listener for the increase and decrease taps.
     */
    public void setOnItemClickListener(CountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new TakeOrderSelectedHolder(LayoutInflater.from(context).inflate(R.layout.item_take_order_select_good, parent, false));
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position, Map<String, Object> item) {
        // Only holders of this row type are filled in. Any other holder is left unchanged.
        if (holder instanceof TakeOrderSelectedHolder) {
            TakeOrderSelectedHolder h = (TakeOrderSelectedHolder) holder;
            h.tvName.setText(item.get("name") + "");
            // "spec" has to be a non-null Boolean. The option line is hidden with GONE when it is
            // false.
            boolean isSpec = (boolean) item.get("spec");
            h.tvSku.setVisibility(isSpec ? View.VISIBLE : View.GONE);
            double additionPrice = 0;
            // Example: base price 10.0, one param with skuIndex {0:2, 1:1}, paramVoList[0] is
            // price 1.5 with label "A", and paramVoList[1] is price 2.0 with label "B". Then
            // additionPrice is 3.0 + 2.0 = 5.0, the option text is "Ax2,B" (the order follows
            // HashMap iteration), and the price shows "¥15.00".
            if (isSpec) {
                List<Map<String, Object>> paramList = (List<Map<String, Object>>) item.get("paramList");
                StringBuilder sku = new StringBuilder();
                for (int i = 0; i < paramList.size(); i++) {
                    // Params without a "skuIndex" entry add neither price nor text.
                    if (paramList.get(i).containsKey("skuIndex")) {
                        HashMap<Integer, Integer> skuIndex = (HashMap<Integer, Integer>) paramList.get(i).get("skuIndex");
                        List<Map<String, Object>> paramVoList = (List<Map<String, Object>>) paramList.get(i).get("paramVoList");
                        for (Map.Entry<Integer, Integer> each : skuIndex.entrySet()) {
                            Integer indexParam = each.getKey();
                            Integer number = each.getValue();
                            // skuIndex maps an index into paramVoList to a quantity. Each key has
                            // to be inside that list, and "price" has to be a boxed Double for the
                            // cast to work.
                            additionPrice += ((double) paramVoList.get(indexParam).get("price")) * number;
                            sku.append("," + (number > 1 ? paramVoList.get(indexParam).get("label") + "x" + number : paramVoList.get(indexParam).get("label") + ""));
                        }
                    }
                }
                // Each option was added with a leading comma, so the first character is removed.
                // If no options were chosen the text is empty.
                h.tvSku.setText(sku.length() > 0 ? sku.deleteCharAt(0).toString() : "");
            }
            // String.format uses the default locale, so the decimal separator depends on the
            // device settings.
            h.tvPrice.setText("¥" + String.format("%.2f", additionPrice + (double) item.get("price")));
            Object number = item.get("number");
            // When there is no "number" entry the count text is left as it is, so a reused row
            // keeps the text it had before.
            if (number != null) {
                h.tvGoodNum.setText((int) number + "");
            }
            // The click handlers capture the position at bind time, so the row must be bound again
            // after the list changes.
            h.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIncrease(position);
                    }
                }
            });
            h.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDecrease(position);
                    }
                }
            });
        }
    }


    /**
     * ButterKnife.bind fills these fields through the generated view binding for this holder.
     */
    class TakeOrderSelectedHolder extends BaseRecyclerAdapter.Holder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;

        public TakeOrderSelectedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
