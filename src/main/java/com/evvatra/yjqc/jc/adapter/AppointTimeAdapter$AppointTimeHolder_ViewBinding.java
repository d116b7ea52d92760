/*
 * Attaches the time-slot row's text view and check-mark image to an
 * AppointTimeAdapter.AppointTimeHolder, and detaches them again. The constructor looks up each
 * view by id in the row's root view and stores it on the holder. unbind sets those fields back to
 * null and can be called only once.
 */
package com.evvatra.yjqc.jc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class AppointTimeAdapter$AppointTimeHolder_ViewBinding implements Unbinder {
    private AppointTimeAdapter.AppointTimeHolder target;

    @UiThread
    public AppointTimeAdapter$AppointTimeHolder_ViewBinding(AppointTimeAdapter.AppointTimeHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view has another type;
        // the field name is given for its error message.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointTimeAdapter.AppointTimeHolder target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching a holder that
        // is already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.ivSelect = null;
    }
}
