/*
 * Fills the six view fields of a follow-list row holder from its inflated row and releases them on
 * unbind. This lets the holder's ButterKnife.bind call wire the avatar, name, info text and follow
 * button in one step, since ButterKnife.bind finds this class by the holder's name.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonFocusAdapter$PersonFocusHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and set to null by the first unbind; a null value means the views
     * have been released.
     */
    private PersonFocusAdapter.PersonFocusHolder holder;

    @UiThread
    public PersonFocusAdapter$PersonFocusHolder_ViewBinding(PersonFocusAdapter.PersonFocusHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws if the row layout lacks the id or holds a view of another type.
        holder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field \'ivHead\'", CircleImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
        holder.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field \'tvInfo\'", TextView.class);
        holder.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field \'ivFocus\'", ImageView.class);
        holder.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field \'tvFocus\'", TextView.class);
        holder.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field \'llFocus\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonFocusAdapter.PersonFocusHolder personFocusHolder = holder;
        // A second unbind throws instead of passing silently.
        if (personFocusHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            personFocusHolder.ivHead = null;
            personFocusHolder.tvName = null;
            personFocusHolder.tvInfo = null;
            personFocusHolder.ivFocus = null;
            personFocusHolder.tvFocus = null;
            personFocusHolder.llFocus = null;
        }
    }
}
