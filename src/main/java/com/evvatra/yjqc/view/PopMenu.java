/*
 * Wraps a PopupWindow built once from the builder's content view and sized to that content. show
 * dims the activity's window to the stored alpha before dropping the menu under the anchor. The
 * dismiss listener sets the window back to full opacity, so every way of closing, a tap outside or
 * dismiss(), undoes the dimming.
 */
package com.evvatra.yjqc.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A drop-down menu under an anchor view. While it shows, the screen behind it is drawn at the
 * opacity given to the builder (its absolute value: -0.8f and 0.8f both leave 80%).
 */
public class PopMenu {
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final float alpha;

    private PopMenu(Builder builder) {
        activity = builder.activity;
        alpha = Math.abs(builder.alpha);
        // The last argument makes the popup focusable, so it takes key and touch input while it
        // shows.
        popupWindow = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set together with outside touch, so a tap outside the menu closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public PopMenu show(View anchor, int xOff, int yOff) {
        setWindowAlpha(alpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window, and 1f is fully opaque.
        params.alpha = value;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Activity activity;
        private View contentView;
        /**
         * The default 1f leaves the screen undimmed.
         */
        private float alpha = 1f;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public PopMenu create() {
            return new PopMenu(this);
        }
    }
}
