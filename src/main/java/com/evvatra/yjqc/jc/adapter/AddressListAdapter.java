/*
 * Lists saved addresses, one map per row, through the shared BaseRecyclerAdapter base. Binding
 * fills the name, the phone and a joined location line, and shows which address is the default.
 * Taps on the select and delete icons go to an OnAddressActionListener with the row position. The
 * listener is read at click time, so it may be set before or after rows are bound.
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

import java.util.Map;

public class AddressListAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    private OnAddressActionListener listener;

    public void setOnItemClickListener(OnAddressActionListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent, so the adapter needs none at construction.
        context = parent.getContext();
        return new AddressListHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, final Map<String, Object> item) {
        if (viewHolder instanceof AddressListHolder) {
            AddressListHolder holder = (AddressListHolder) viewHolder;
            holder.tvName.setText("" + item.get("nickName"));
            holder.tvPhone.setText("" + item.get("mobile"));
            // Parts are joined with no separator: provinceName A, cityName B, areaName C and
            // address D give ABCD, and a missing part prints null.
            holder.tvLocation.setText("" + item.get("provinceName") + item.get("cityName") + item.get("areaName") + item.get("address"));
            // defaultAddress must be present and Boolean, because a missing value fails the
            // unboxing cast.
            final boolean isDefault = (boolean) item.get("defaultAddress");
            holder.ivSelect.setImageResource(isDefault? R.mipmap.pitch : R.mipmap.pitch1);
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current default does nothing; only a non-default address is
                    // reported for selection.
                    if (!isDefault && listener != null) {
                        listener.onSelect(position);
                    }
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete is forwarded for any row, whether it is the default or not.
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
        }
    }



    class AddressListHolder extends Holder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public AddressListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnAddressActionListener {
        void onSelect(int position);

        void onDelete(int position);
    }

}
