/*
 * Builds in code a full-size white overlay with a centred grey message, meant to sit on top of a
 * screen's content. Visibility is its only state: showError sets the text and shows it, while
 * showEmpty and a tap hide it.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay laid over a screen's content. It starts hidden; showError covers the content with a
 * message that retries on a tap, and showEmpty clears the overlay so the content shows again.
 */
public class LoadingLayout extends FrameLayout {

    private final TextView messageView;

    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        // Being clickable, the overlay consumes touches so they do not reach the content
        // underneath.
        setClickable(true);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry hides the overlay, then the screen reloads.
                setVisibility(GONE);
                // The retry listener is optional; the overlay hides even when none is set.
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        setVisibility(GONE);
    }

    public void showError(String message) {
        messageView.setText(message);
        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        messageView.setText("");
        setVisibility(GONE);
    }

    /**
     * Replaces any earlier listener; null leaves only the hiding on tap.
     */
    public void setOnRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }
}
