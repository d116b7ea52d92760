/*
 * Shows the choice rows of an add-to-cart popup in a RecyclerView, one row per map in items. Each
 * bind of a tag row builds a fresh CartTagAdapter over the row's option list and marks the
 * selected options from an optional skuIndex map. Option clicks go to an OnTagActionListener with
 * the row and option index. The option maps are written to while binding, so the caller's data
 * carries the select and number flags afterwards.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddToCartPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private enum ViewType {
        TEXT, TAG
    }

    private Context context;
    private List<Map<String, Object>> items;
    /**
     * Read at click time, so a listener set after binding still gets events; while it is null,
     * events are dropped.
     */
    private OnTagActionListener listener;

    public AddToCartPopAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnTagActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view type is the enum ordinal returned by getItemViewType, so any value other than
        // TEXT's ordinal gets the tag layout.
        if (viewType == ViewType.TEXT.ordinal()) {
            viewHolder = new AddToCartPopTextHolder
                    (LayoutInflater.from(context).inflate(R.layout.item_add_to_cart_text, viewGroup, false));
        } else {
            viewHolder = new AddToCartPopTagHolder
                    (LayoutInflater.from(context).inflate(R.layout.item_add_to_cart_tag, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        Map<String, Object> item = items.get(position);
        if (viewHolder instanceof AddToCartPopTextHolder) {
            AddToCartPopTextHolder holder = (AddToCartPopTextHolder) viewHolder;
            // String concatenation turns a missing key into the text null rather than throwing.
            holder.tvKey.setText("" + item.get("key"));
            LogUtils.log("" + item.get("key"));
            holder.tvValue.setText("" + item.get("value"));
        } else if (viewHolder instanceof AddToCartPopTagHolder) {
            AddToCartPopTagHolder holder = (AddToCartPopTagHolder) viewHolder;
            holder.tvKey.setText("" + item.get("label"));
            // Tag rows must carry paramVoList, because a missing list throws in the loops below.
            List<Map<String,Object>> paramVoList = (List<Map<String, Object>>) item.get("paramVoList");
            CartTagAdapter adapter = new CartTagAdapter(paramVoList);
            // A missing multi counts as false; a value that is present must be a Boolean for the
            // cast to succeed.
            adapter.setShowOperate(item.get("multi") != null ? ((boolean) item.get("multi")) : false);
            if (item.containsKey("skuIndex")) {
                // mark the tags listed in skuIndex as selected and copy their numbers
                HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) item.get("skuIndex");
                // Example: skuIndex {0=2, 3=1} over four options sets select true on options 0 and
                // 3, with number 2 and 1. Options 1 and 2 get select false, and their number is
                // left as it was.
                for (int i = 0; i < paramVoList.size(); i++) {
                    paramVoList.get(i).put("select", map.containsKey(i));
                    if (map.containsKey(i)) {
                        paramVoList.get(i).put("number", map.get(i));
                    }
                }
            } else {
                // Without skuIndex every option is unselected, overwriting select flags left in
                // these shared maps by earlier binds; number values stay.
                for (int i=0; i<paramVoList.size(); i++) {
                    paramVoList.get(i).put("select", false);
                }
            }
            holder.flowlayout.setAdapter(adapter);
            // Each callback passes the row position captured at bind time as parentIndex and the
            // option index reported by CartTagAdapter as currentIndex.
            adapter.setListener(new CartTagAdapter.CartTagListener() {

                @Override
                public void onTagClick(int pos) {
                    if (listener != null) {
                        listener.onSelect(position, pos);
                    }
                }

                @Override
                public void onAddClick(int pos) {
                    if (listener != null) {
                        listener.onDeselect(position, pos);
                    }
                }

                @Override
                public void onMinusClick(int pos) {
                    if (listener != null) {
                        listener.onNumberChange(position, pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ViewType.TAG.ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    class AddToCartPopTextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        public AddToCartPopTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for tag rows: a label and a TagFlowLayout that receives a new CartTagAdapter on each
     * bind.
     */
    class AddToCartPopTagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.flowlayout)
        TagFlowLayout flowlayout;

        public AddToCartPopTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives tag-row events; parentIndex is the adapter position of the row and currentIndex the
     * option's index in that row's paramVoList.
     */
    public interface OnTagActionListener {
        void onSelect(int parentIndex, int currentIndex);
        void onDeselect(int parentIndex, int currentIndex);
        void onNumberChange(int parentIndex, int currentIndex);
    }
}
