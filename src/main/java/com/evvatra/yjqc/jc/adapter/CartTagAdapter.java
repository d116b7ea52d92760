/*
 * Builds one tag view for each cart option map in a flow layout. The look of a tag comes from the
 * map's "stoppedSelling", "label", optional "select" and "number" entries and from the showOperate
 * flag. Taps on the label and on the plus and minus icons go to the CartTagListener with the tag's
 * position. Both setters only store a field that getView reads while building a tag, so a change
 * shows only in tags built after it.
 */
package com.evvatra.yjqc.jc.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;
import java.util.Map;

public class CartTagAdapter extends TagAdapter<Map<String, Object>> {
    private boolean showOperate;
    private CartTagListener listener;

    public void setShowOperate(boolean showOperate) {
        this.showOperate = showOperate;
    }

    public void setListener(CartTagListener listener) {
        this.listener = listener;
    }

    public CartTagAdapter(List<Map<String, Object>> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, final int position, Map<String, Object> s) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_cart_tag, parent, false);
        // The cast unboxes the map value, so a missing or null "stoppedSelling" entry throws
        // NullPointerException before any view is set up.
        final boolean stoppedSelling = (boolean) s.get("stoppedSelling");
        TextView tvLabel = (TextView) view.findViewById(R.id.tv);
        tvLabel.setText(s.get("label") + "");

        ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        ImageView ivMinus = (ImageView) view.findViewById(R.id.iv_minus);
        TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
        LinearLayout llOperate = (LinearLayout) view.findViewById(R.id.ll_operate);

        // Stopped selling overrides every other key: the tag gets the disabled background and
        // white text, and the counter row is hidden even if "select" is true.
        if (stoppedSelling) {
            tvLabel.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.add_cart_tag_disable));
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
            llOperate.setVisibility(View.GONE);
        } else {
            // An option with no "select" key is drawn the same as an unselected one.
            if (!s.containsKey("select")) {
                llOperate.setVisibility(View.GONE);
                tvLabel.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.add_cart_tag_off));
                tvLabel.setTextColor(Color.parseColor("#666666"));
            } else {
                boolean select = (boolean) s.get("select");
                // The plus, count and minus row is visible only when showOperate is on and this
                // option is selected.
                if (showOperate) {
                    llOperate.setVisibility(select ? View.VISIBLE : View.GONE);
                } else {
                    llOperate.setVisibility(View.GONE);
                }
                tvLabel.setTextColor(select ? Color.parseColor("#FFFFFF") : Color.parseColor("#666666"));
                tvLabel.setBackground(select ? ContextCompat.getDrawable(parent.getContext(), R.drawable.add_cart_tag_on) : ContextCompat.getDrawable(parent.getContext(), R.drawable.add_cart_tag_off));
                // The count is written only for selected options, which are the only ones whose
                // counter row can be visible.
                if (select) {
                    tvNumber.setText(s.get("number") + "");
                }
            }
        }
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label taps on stopped-selling options are dropped. The plus and minus handlers
                // have no such check, but their row is hidden for those options.
                if (!stoppedSelling && listener != null) {
                    listener.onTagClick(position);
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(position);
                }
            }
        });
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMinusClick(position);
                }
            }
        });
        return view;
    }


    /**
     * Every callback receives the position that the flow layout passed to getView for that tag.
     */
    public interface CartTagListener {
        void onTagClick(int position);

        void onAddClick(int position);

        void onMinusClick(int position);
    }
}
