/*
 * Fills the four view fields of a message-list row holder from its inflated row, and empties them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name, so the constructor runs once for each created row.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgListAdapter$MsgListHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    private MsgListAdapter.MsgListHolder holder;

    @UiThread
    public MsgListAdapter$MsgListHolder_ViewBinding(MsgListAdapter.MsgListHolder holder, View source) {
        this.holder = holder;
        // Each lookup needs the id in the row layout and a view of the matching type; otherwise
        // ButterKnife throws while the row is created.
        holder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field \'ivHead\'", CircleImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
        holder.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field \'tvState\'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgListAdapter.MsgListHolder msgListHolder = holder;
        // A second unbind call lands here and throws instead of doing nothing.
        if (msgListHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            msgListHolder.ivHead = null;
            msgListHolder.tvName = null;
            msgListHolder.tvState = null;
            msgListHolder.tvTime = null;
        }
    }
}
