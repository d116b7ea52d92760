/*
 * Shows each string of a list as a plain text tag inflated from item_sku. No click handling is
 * attached here.
 */
package com.evvatra.yjqc.jc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SkuTagAdapter extends TagAdapter<String> {

    public SkuTagAdapter(List<String> datas) {
        super(datas);
    }

    private Set<String> items = new HashSet<>();

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // A new view is inflated on every call. No view is reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku, parent, false);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv);
        tvLabel.setText(s);
        return view;
    }


}
