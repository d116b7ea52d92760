/*
 * Shows one row per spec map, with the map's name as a label and a single selectable tag built
 * from its model value. onCreateItemViewHolder inflates the row and keeps the parent's context.
 * onBindItemViewHolder fills the row and installs a select listener that writes the chosen tag
 * index back into the same map under skuIndex. The item data therefore carries the selection
 * state, and nothing else in this adapter tracks it.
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
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodSpecAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GoodSpecHolder(LayoutInflater.from(context).inflate(R.layout.item_sku_spec, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final Map<String, Object> stringObjectMap) {
        if(holder instanceof GoodSpecHolder){
            GoodSpecHolder viewHolder = (GoodSpecHolder) holder;

            // String concatenation turns a missing name into the text null instead of throwing.
            viewHolder.tvSpecName.setText(""+stringObjectMap.get("name"));

            // The tag list always holds exactly one entry, so 0 is the only index that can be
            // selected.
            List<String> list = new ArrayList<>();
            list.add(""+stringObjectMap.get("model"));
            SkuTagAdapter skuTagAdapter = new SkuTagAdapter(list);
            // Capping selection at one tag keeps the set passed to onSelected at zero or one
            // element.
            viewHolder.flowlayout.setMaxSelectCount(1);
            viewHolder.flowlayout.setAdapter(skuTagAdapter);
            viewHolder.flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // keep the selected tag index in the item map
                    if(selectPosSet.iterator().hasNext()){
                        // Selecting the single tag stores 0. Deselecting it passes an empty set,
                        // which takes the else branch and drops the key.
                        stringObjectMap.put("skuIndex",selectPosSet.iterator().next());
                    }else {
                        if(stringObjectMap.containsKey("skuIndex")){
                            stringObjectMap.remove("skuIndex");
                        }
                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row, so they are usable as
     * soon as the constructor returns.
     */
    class GoodSpecHolder extends BaseRecyclerAdapter<Map<String, Object>>.Holder {
        @BindView(R.id.tv_spec_name)
        TextView tvSpecName;
        @BindView(R.id.flowlayout)
        TagFlowLayout flowlayout;

        public GoodSpecHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
