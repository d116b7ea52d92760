/*
 * Rounded-corner image view that passes its context and attributes to the library view and adds
 * nothing else; only the inflation constructor exists.
 */
package com.evvatra.yjqc.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenredor.commonlibrary.widget.RoundAngleImageView;

/**
 * The app's name for the library's rounded-corner image view.
 */
public class RoundImageView extends RoundAngleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
