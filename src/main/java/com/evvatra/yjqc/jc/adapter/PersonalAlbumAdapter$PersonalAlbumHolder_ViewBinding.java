/*
 * Binds the date text and the inner photo grid of an album row holder, and clears both on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class PersonalAlbumAdapter$PersonalAlbumHolder_ViewBinding implements Unbinder {

    private PersonalAlbumAdapter.PersonalAlbumHolder holder;

    @UiThread
    public PersonalAlbumAdapter$PersonalAlbumHolder_ViewBinding(PersonalAlbumAdapter.PersonalAlbumHolder holder, View source) {
        this.holder = holder;
        holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'tvDate\'", TextView.class);
        // A missing id, or a view under recycler_album that is not a RecyclerView, makes
        // ButterKnife throw at row creation.
        holder.recyclerAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_album, "field \'recyclerAlbum\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalAlbumAdapter.PersonalAlbumHolder personalAlbumHolder = holder;
        // Unbinding again throws, because the holder is already cleared.
        if (personalAlbumHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
            personalAlbumHolder.tvDate = null;
            personalAlbumHolder.recyclerAlbum = null;
        }
    }
}
