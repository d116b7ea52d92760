/*
 * Rebuilds its child views from a photo list on each setList call. A single photo becomes one
 * full-width image whose height follows the picture. Otherwise photos go into horizontal rows of
 * three equal-weight square cells, with a gap between cells and between rows. Every image loads
 * its url through Glide and reports its index in the list to the click listener.
 */
package com.evvatra.yjqc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evvatra.yjqc.model.PhotoInfo;

import java.util.List;

/**
 * Pictures in a grid: one picture fills the width, more are laid out three to a row as squares.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> photos) {
        // Earlier images and rows are dropped, so a second setList replaces the grid instead of
        // adding to it.
        removeAllViews();
        // 4 dp in pixels: at density 3 the gap is 12.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        if (photos.size() == 1) {
            addView(createImage(photos.get(0), 0, false), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < photos.size(); i++) {
            // Indices 0, 3 and 6 start new rows; the first row gets no top margin.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            // The first cell of a row has no left margin, so gaps appear only between cells.
            params.leftMargin = i % COLUMNS == 0 ? 0 : gap;
            row.addView(createImage(photos.get(i), i, true), params);
        }
        // Empty cells keep the last row's pictures at a third of the width.
        for (int i = photos.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
            // Five photos give 5 % 3 = 2 and one filler, four photos give two fillers, and a
            // multiple of three or an empty list skips the loop, so row is never touched while
            // null.
            LayoutParams params = new LayoutParams(0, 0, 1f);
            params.leftMargin = gap;
            row.addView(new View(getContext()), params);
        }
    }

    private ImageView createImage(PhotoInfo photo, final int position, boolean square) {
        // Grid cells are square; the single picture keeps its own aspect ratio through
        // adjustViewBounds.
        ImageView imageView = square ? new SquareImageView(getContext()) : new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!square) {
            imageView.setAdjustViewBounds(true);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        Glide.with(getContext()).load(photo.url).into(imageView);
        return imageView;
    }

    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec too, so the cell is measured as tall as
            // it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
