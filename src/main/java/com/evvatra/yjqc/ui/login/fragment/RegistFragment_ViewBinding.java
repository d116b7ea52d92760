/*
 * Binds the views of a RegistFragment layout to its fields and routes clicks from five views to
 * its single onViewClicked handler. The constructor looks up each required view in the source
 * hierarchy, assigns the typed fields on the target, and keeps its own reference to every
 * clickable view. unbind later uses those references to detach the listeners. Bindings can be
 * cleared once; a second unbind throws because target is already null.
 */
package com.evvatra.yjqc.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatra.yjqc.R;

public class RegistFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind nulls it, and a null value is how a second
     * unbind is detected.
     */
    private RegistFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners; tvDetail has no field on
     * the target, so this is its only reference.
     */
    private View etPwd2View;
    private View tvRegistView;
    private View ivAgreeView;
    private View tvGetCodeView;
    private View tvDetailView;

    @UiThread
    public RegistFragment_ViewBinding(final RegistFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // description string is used in that error message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // A view that needs both a field and a click handler is found once into the local view,
        // then cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2' and method 'onViewClicked'");
        target.etPwd2 = Utils.castView(view, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
        etPwd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls this same handler, so onViewClicked has to tell them
                // apart by the view it is passed, such as by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
        target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
        tvRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        ivAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_detail is bound only for its click, so no field on the target is set or later cleared
        // for it.
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
        tvDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment holds no references to views of the unbound layout, and any of
        // these fields read later is null.
        target.etPhone = null;
        target.etCode = null;
        target.etPwd = null;
        target.etPwd2 = null;
        target.tvRegist = null;
        target.tvDesc = null;
        target.ivAgree = null;
        target.tvGetCode = null;

        // Each anonymous listener captures target, so the listeners are removed to stop the views
        // from keeping the fragment reachable.
        etPwd2View.setOnClickListener(null);
        etPwd2View = null;
        tvRegistView.setOnClickListener(null);
        tvRegistView = null;
        ivAgreeView.setOnClickListener(null);
        ivAgreeView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
    }
}
