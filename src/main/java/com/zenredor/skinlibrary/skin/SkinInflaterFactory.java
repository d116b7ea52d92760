/*
 * Sits in an activity's inflater as its view factory. Each view is still created by the AppCompat
 * delegate of the activity found behind the inflating context. Afterwards, the background,
 * textColor and src attributes that point at compiled resources are recorded, each with a weak
 * reference to its view. applySkin later replays those records, setting each attribute again from
 * its resource id so the views pick up whatever the current resources resolve to. Records are
 * added on every inflation and build up until clean empties the list.
 */
package com.zenredor.skinlibrary.skin;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflater factory of a skinned activity. It lets AppCompat create its widgets (it takes the slot
 * AppCompat would use) and remembers which skinnable attributes (background, textColor, src)
 * name resources, so applySkin can set them again from the current resources.
 */
public class SkinInflaterFactory implements LayoutInflaterFactory {

    /**
     * Grows with every inflated view that has a skinnable reference; entries whose view was
     * collected stay here until clean.
     */
    private final List<SkinItem> skinItems = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        AppCompatActivity activity = findActivity(context);
        // With no AppCompatActivity behind the context, returning null makes the inflater create
        // the view itself, and no attributes are recorded.
        if (activity == null) {
            return null;
        }
        View view = activity.getDelegate().createView(parent, name, context, attrs);
        if (view != null) {
            collectSkinAttrs(view, attrs);
        }
        return view;
    }

    /**
     * Sets every remembered attribute again from its resource.
     */
    public void applySkin() {
        for (SkinItem item : skinItems) {
            View view = item.view.get();
            if (view != null) {
                item.apply(view);
            }
        }
    }

    public void clean() {
        skinItems.clear();
    }

    private void collectSkinAttrs(View view, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if (!"background".equals(attrName) && !"textColor".equals(attrName) && !"src".equals(attrName)) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            // Compiled layouts give references as "@" plus the decimal id, so "@123" gives resId
            // 123. Literal values such as colours are skipped here, and a non-numeric reference
            // fails parsing below and is skipped too.
            if (value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                int resId = Integer.parseInt(value.substring(1));
                // An id of 0 is not recorded, since there is no resource to set again.
                if (resId != 0) {
                    skinItems.add(new SkinItem(view, attrName, resId));
                }
            } catch (NumberFormatException ignored) {
                // not a resource reference
            }
        }
    }

    private static AppCompatActivity findActivity(Context context) {
        // Unwraps wrapper contexts, such as themed wrappers, until an AppCompatActivity appears; a
        // base context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static final class SkinItem {
        final WeakReference<View> view;
        final String attrName;
        final int resId;

        SkinItem(View view, String attrName, int resId) {
            this.view = new WeakReference<>(view);
            this.attrName = attrName;
            this.resId = resId;
        }

        void apply(View view) {
            if ("background".equals(attrName)) {
                view.setBackgroundResource(resId);
            } else if ("textColor".equals(attrName) && view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColorStateList(view.getContext(), resId));
            } else if ("src".equals(attrName) && view instanceof ImageView) {
                ((ImageView) view).setImageResource(resId);
            }
        }
    }
}
