/*
 * Maps adapter positions to a data list, with an optional header at position 0 and an optional
 * footer at the last position. getItemViewType marks those two positions with reserved types, and
 * onCreateViewHolder wraps the stored header or footer view in a plain Holder. Every other
 * position is shifted back by the header count before the subclass creates or binds its row.
 * Binding sets click and long-click listeners that report the data index and item to the single
 * OnItemClickListener.
 */
package com.zenredor.commonlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list that is kept by reference, with an optional header and footer
 * view. Subclasses create their rows in onCreateItemViewHolder and bind them in either
 * onBindItemViewHolder or onBindViewHolder(holder, position, item); the position passed there
 * and to the click listener is the index in the data list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved types sit at the bottom of the int range, away from 0, the type every data row gets
     * unless a subclass returns its own.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected List<T> data = new ArrayList<>();

    protected OnItemClickListener onItemClickListener;

    private View headerView;

    private View footerView;

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify call. It does not
     * notify by itself: some subclasses call it while rows are being created.
     */
    public void setData(List<T> data) {
        // Null becomes a new empty list, so data.get and size never meet null through this setter.
        this.data = data != null ? data : new ArrayList<T>();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds one header; a second call replaces the first, and the whole list is redrawn.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // With a header, three items and a footer, getItemCount is 5 and position 4 is the footer;
        // with only a footer and no items, position 0 is the footer.
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new Holder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return new Holder(footerView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer views are shown as given, and nothing binds them.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return;
        }
        // With a header, position 2 becomes data index 1.
        final int pos = position - getHeaderCount();
        final T item = data.get(pos);
        // Set before binding, so a row that sets its own click listener replaces this one. The
        // listener field is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos and item are those captured at the last bind of this row and stay so until
                // it is bound again.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(pos, item);
                    // Returns true only when a listener is set, so without one the long press is
                    // not consumed.
                    return true;
                }
                return false;
            }
        });
        onBindViewHolder(holder, pos, item);
    }

    @Override
    public int getItemCount() {
        // data can be null here only if a subclass assigns the field directly, because setData
        // never stores null.
        return getHeaderCount() + (data == null ? 0 : data.size()) + (footerView == null ? 0 : 1);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds one row. By default it hands over to onBindItemViewHolder, the other name the
     * subclasses use for this hook.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        onBindItemViewHolder(holder, position, item);
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * data is the bound item passed as Object, so listeners cast it back to the adapter's
         * type.
         */
        void onItemClick(int position, Object data);

        void onItemLongClick(int position, Object data);
    }
}
