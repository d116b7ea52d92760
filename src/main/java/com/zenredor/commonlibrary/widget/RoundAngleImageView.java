/*
 * Clips the image drawn by ImageView to a rounded rectangle that is rebuilt on every draw from the
 * current size.
 */
package com.zenredor.commonlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose corners are rounded (6dp).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    private final RectF bounds = new RectF();

    /**
     * Corner radius in pixels, fixed at construction: 6dp, so 18px at density 3.
     */
    private final float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect fields are reused on each frame instead of allocating new ones.
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting later drawing on the
        // canvas; the background, drawn before onDraw, is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
