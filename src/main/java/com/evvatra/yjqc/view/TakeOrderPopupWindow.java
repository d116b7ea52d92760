/*
 * Shows a full-screen ordering popup with three entry icons: take-order, scan and for-other.
 * initView must be called before showWithReveal: it sizes the window to the display, wires the
 * icons to onClick and the close button to dismissWithReveal, and points the blur at the anchor
 * view. Opening posts a circular reveal of the panel and drops the icons in at 100, 150 and 200
 * ms; closing turns the close button and shrinks the panel before dismiss(). An icon tap first
 * starts dismissal, then launches its target.
 */
package com.evvatra.yjqc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.ui.qrcode.CustomCaptureActivity;
import com.ms_square.etsyblur.BlurringView;

/**
 * 点单弹窗：点单、扫码、帮他点
 */
public class TakeOrderPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private int statusBarHeight;
    private BlurringView blurView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Close button and the three entry icons, found in initView and null until then.
     */
    private ImageView closeButton, takeOrderIcon, scanIcon, otherIcon;
    private View panel;
    private RelativeLayout rootLayout;
    /**
     * Bound to the creating thread's Looper; all posted and delayed icon and button animations run
     * through it.
     */
    private Handler handler = new Handler();

    public TakeOrderPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void initView(View anchorView) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;//状态栏的高度
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Display size in pixels; it sets the window size and the reveal centre.
        screenHeight = metrics.heightPixels;

        //初始化自定义popupwindow的布局
        setWidth(screenWidth);
        setHeight(screenHeight);
        // Inflated without a parent; the window size comes from setWidth/setHeight, not from the
        // layout root.
        rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.pop_take_order, null);
        takeOrderIcon = (ImageView) rootLayout.findViewById(R.id.iv_take_order);
        scanIcon = (ImageView) rootLayout.findViewById(R.id.iv_scan);
        otherIcon = (ImageView) rootLayout.findViewById(R.id.iv_for_other);
        closeButton = (ImageView) rootLayout.findViewById(R.id.iv_close);
        // Only these three icons use this class as their listener; onClick switches on their ids.
        scanIcon.setOnClickListener(this);
        otherIcon.setOnClickListener(this);
        takeOrderIcon.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismissWithReveal();
                }
            }
        });

        setContentView(rootLayout);
        //高斯模糊
        blurView = (BlurringView) rootLayout.findViewById(R.id.blurring_view);
        // BlurringView renders a blurred copy of anchorView, the view given to initView.
        blurView.blurredView(anchorView);
        // 执行圆形展开动画的 View
        panel = rootLayout.findViewById(R.id.rel);

        // PopupWindow其他属性的设置
        setOutsideTouchable(true);
        setFocusable(true);
        // With clipping off, the window placed at 0,0 may extend into areas such as the status bar
        // instead of being fitted inside the screen.
        setClippingEnabled(false);
    }


    public void showWithReveal(View parent) {
        // Top-left at 0,0; with its screen-sized dimensions the popup covers the display.
        showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
        // Posted so the reveal starts on a later main-loop turn, after the window is attached,
        // since panel.getHeight() is its end radius.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int x = screenWidth / 2;
                        // Horizontally centred, 25 dp above the bottom: on a 720×1280 screen at
                        // density 2, x = 360 and y = 1280 - 50 = 1230.
                        int y = (int) (screenHeight - dpToPx(25));
                        Animator anim = ViewAnimationUtils.createCircularReveal(panel, x, y, 0, panel.getHeight());

                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });
                        anim.setDuration(400);
                        anim.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Called right after the reveal is posted, so the icon delays are measured from this call.
        animateItemsIn(rootLayout);

    }

    /**
     * Each icon is hidden at once and later shown with the same 200 ms slide up from 600 px below,
     * using BackEaseOutEvaluator so it overshoots slightly above its place before settling. The
     * order is take-order at 100 ms, for-other at 150 ms and scan at 200 ms. An exception is
     * printed and leaves any icons not yet scheduled as they are.
     */
    private void animateItemsIn(final ViewGroup parent) {
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Absolute rotation to 90°; dismissWithReveal later turns it to -90°.
                    closeButton.animate().rotation(90).setDuration(400);
                }
            });

            takeOrderIcon.setVisibility(View.INVISIBLE);

            handler.postDelayed(new Runnable() {
                public void run() {

                    takeOrderIcon.setVisibility(View.VISIBLE);
                    // Overshoot example: at an eased fraction of 0.5 the curve gives 600 -
                    // 600·1.088 ≈ -53 px, about 53 px above the resting place.
                    ValueAnimator yAnim = ObjectAnimator.ofFloat(takeOrderIcon, "translationY", 600, 0);
                    yAnim.setDuration(200);
                    BackEaseOutEvaluator evaluator = new BackEaseOutEvaluator();
                    // Any nonzero value gives the same curve, because interpolate divides it out.
                    evaluator.setRange(150);
                    yAnim.setEvaluator(evaluator);
                    yAnim.start();
                }
            }, 100);

            otherIcon.setVisibility(View.INVISIBLE);

            handler.postDelayed(new Runnable() {
                public void run() {

                    otherIcon.setVisibility(View.VISIBLE);
                    ValueAnimator yAnim = ObjectAnimator.ofFloat(otherIcon, "translationY", 600, 0);
                    yAnim.setDuration(200);
                    BackEaseOutEvaluator evaluator = new BackEaseOutEvaluator();
                    evaluator.setRange(150);
                    yAnim.setEvaluator(evaluator);
                    yAnim.start();
                }
            }, 150);

            scanIcon.setVisibility(View.INVISIBLE);

            handler.postDelayed(new Runnable() {
                public void run() {

                    scanIcon.setVisibility(View.VISIBLE);
                    ValueAnimator yAnim = ObjectAnimator.ofFloat(scanIcon, "translationY", 600, 0);
                    yAnim.setDuration(200);
                    BackEaseOutEvaluator evaluator = new BackEaseOutEvaluator();
                    evaluator.setRange(150);
                    yAnim.setEvaluator(evaluator);
                    yAnim.start();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On Lollipop and above dismiss() runs only in the end callback of the 300 ms shrinking
     * reveal; below it, at once.
     */
    private void dismissWithReveal() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // rotation(-90) is absolute: a half turn back from the 90° set when opening.
                closeButton.animate().rotation(-90).setDuration(400);
            }
        });

        // Exceptions are swallowed without logging; if one is thrown before dismiss() runs, the
        // popup stays on screen.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int x = screenWidth / 2;
                int y = (int) (screenHeight - dpToPx(25));
                Animator anim = ViewAnimationUtils.createCircularReveal(panel, x, y, panel.getHeight(), 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        TakeOrderPopupWindow.this.dismiss();

                    }
                });

                anim.setDuration(300);
                anim.start();
            } else {
                TakeOrderPopupWindow.this.dismiss();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        // Dismissal starts before the switch; on API 21+ the window actually closes 300 ms later,
        // after the target has been requested.
        if (isShowing()) {
            dismissWithReveal();
        }

        switch (v.getId()) {
            case R.id.iv_take_order:
                activity.startActivity(new Intent(activity, TakeOrderActivity.class));
                break;
            case R.id.iv_scan:
                Intent intent = new Intent(activity, CustomCaptureActivity.class);
                // Request code 999 means the scan result comes back to the host activity's
                // onActivityResult with that code.
                activity.startActivityForResult(intent, 999);
                break;
            case R.id.iv_for_other:
                WebActivity.openMap(activity);
                break;
        }
    }

    /**
     * Uses the system density, not the activity's; density 2 turns 25 dp into 50 px.
     */
    float dpToPx(float dp) {
        return Resources.getSystem().getDisplayMetrics().density * dp;
    }
}
