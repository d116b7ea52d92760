/*
 * Shows each string of an array as a text tag in a flow layout. A tap on a label is passed by
 * position to the registered ItemClickListener.
 */
package com.evvatra.yjqc.jc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

public class CheckupTagAdapter extends TagAdapter<String> {

    public CheckupTagAdapter(String[] datas) {
        super(datas);
    }

    private int selected = -1;

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String s) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkup, parent, false);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv);
        tvLabel.setText(s);
        // Each label captures its own position. A tap made before any listener is set is dropped.
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return view;
    }


}
