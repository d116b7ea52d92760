/*
 * Shows a full-screen popup that blurs the view behind it, opens its panel with a circular reveal
 * from near the bottom centre and drops its menu items in one after another. initView must run
 * first: it measures the screen, inflates the layout and fills the fields that showWithReveal,
 * animateItemsIn and dismissWithReveal read. Every item tap and the close button go through
 * dismissWithReveal, which shrinks the panel before dismissing; item taps then open a screen or a
 * web page, or show a toast. All delayed work is posted on one main-thread Handler.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.ui.publish.AuthVipActivity;
import com.evvatra.yjqc.ui.publish.IdeaCommitActivity;
import com.evvatra.yjqc.ui.publish.PublishGraphicActivity;
import com.evvatra.yjqc.utils.ToastUtils;
import com.ms_square.etsyblur.BlurringView;

/*
 * 展开更多
 */
public class MorePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private int statusBarHeight;
    private BlurringView blurView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set only in initView; the show and dismiss paths dereference these, so initView must be
     * called before showWithReveal.
     */
    private ImageView closeButton;
    private View panel;
    private RelativeLayout rootLayout;
    /**
     * Bound to the Looper of the thread that constructs the popup, normally the main thread; every
     * posted animation step runs there.
     */
    private android.os.Handler handler = new android.os.Handler();

    public MorePopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void initView(View anchorView) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;//状态栏的高度
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display size in pixels: the window is sized to it and the reveal centre is derived
        // from it.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        //初始化自定义popupwindow的布局
        setWidth(screenWidth);
        setHeight(screenHeight);
        // Inflated with a null parent, so the popup's size comes from setWidth/setHeight above
        // rather than the layout root.
        rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.more_window, null);
        // These six ids are the cases onClick switches on; animateItemsIn also registers this
        // listener on every child of R.id.lin.
        rootLayout.findViewById(R.id.tv_jccw).setOnClickListener(this);
        rootLayout.findViewById(R.id.tv_srdz).setOnClickListener(this);
        rootLayout.findViewById(R.id.tv_idea).setOnClickListener(this);
        rootLayout.findViewById(R.id.tv_join_us).setOnClickListener(this);
        rootLayout.findViewById(R.id.tv_auth_vip).setOnClickListener(this);
        rootLayout.findViewById(R.id.tv_recruit).setOnClickListener(this);
        setContentView(rootLayout);
        //关闭按钮
        closeButton = (ImageView) rootLayout.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops a second shrink from starting once the window is already gone.
                if (isShowing()) {
                    dismissWithReveal();
                }
            }
        });

        //高斯模糊
        blurView = (BlurringView) rootLayout.findViewById(R.id.blurring_view);
        // BlurringView renders a blurred copy of anchorView, the view handed to initView.
        blurView.blurredView(anchorView);
        // 执行圆形展开动画的 View
        panel = rootLayout.findViewById(R.id.rel);
        // PopupWindow其他属性的设置
        setOutsideTouchable(true);
        setFocusable(true);
        // With clipping off, the screen-sized window placed at 0,0 may extend into areas such as
        // the status bar instead of being fitted inside the screen.
        setClippingEnabled(false);
    }

    public void showWithReveal(View parent) {
        // Top-left corner with no offset, so the screen-sized popup covers the whole display.
        showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
        // Posted rather than run inline so the reveal starts on a later main-loop turn, after the
        // window is attached; it reads panel.getHeight() as its end radius.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Circular reveals exist only from API 21; below that the panel just appears
                    // with the window.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        int x = screenWidth / 2;
                        // Centre example: a 1080×1920 screen at density 3 gives x = 540 and y =
                        // 1920 - 75 = 1845, a point 25 dp above the bottom.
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

        // Runs within this call, so the item delays count from showWithReveal, not from the start
        // of the reveal.
        animateItemsIn(rootLayout);

    }

    /**
     * Turns the close button to 90° and staggers every child of R.id.lin: each is hidden now, and
     * 100 + 50·i ms later it is shown and slid up from 600 px below its place over 200 ms. Child 0
     * starts at 100 ms, child 1 at 150 ms and child 2 at 200 ms. Any exception, such as R.id.lin
     * missing from the layout, is printed and ends the loop.
     */
    private void animateItemsIn(final ViewGroup parent) {
        try {
            LinearLayout lin = (LinearLayout) parent.findViewById(R.id.lin);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    closeButton.animate().rotation(90).setDuration(400);
                }
            });

            for (int i = 0; i < lin.getChildCount(); i++) {
                final View child = lin.getChildAt(i);
                // Every child gets this listener, so tapping a child whose id onClick does not
                // list still dismisses the popup.
                child.setOnClickListener(this);

                child.setVisibility(View.INVISIBLE);

                handler.postDelayed(new Runnable() {
                    public void run() {

                        child.setVisibility(View.VISIBLE);
                        // With BackEaseOutEvaluator the offset passes zero: at an eased fraction
                        // of 0.5 it is 600 - 600·1.088 ≈ -53 px, slightly above the resting place,
                        // before it returns to 0.
                        ValueAnimator yAnim = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                        yAnim.setDuration(200);
                        BackEaseOutEvaluator evaluator = new BackEaseOutEvaluator();
                        // Needs only to be nonzero; interpolate divides it back out, so its size
                        // does not change the curve.
                        evaluator.setRange(150);
                        yAnim.setEvaluator(evaluator);
                        yAnim.start();
                    }
                }, 100 + (i * 50));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On Lollipop and above the popup is dismissed only from the end callback, after the 300 ms
     * shrink around the same centre used for opening; below it, it is dismissed at once.
     */
    private void dismissWithReveal() {
        // rotation() is absolute, so the close button turns from the 90° set when opening to -90°,
        // a half turn.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeButton.animate().rotation(-90).setDuration(400);
            }
        });

        // Exceptions here are dropped without logging; if one is thrown before dismiss() is
        // reached, the popup stays open.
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
                        MorePopupWindow.this.dismiss();

                    }
                });

                anim.setDuration(300);
                anim.start();
            } else {
                MorePopupWindow.this.dismiss();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        // Dismissal starts first; on API 21+ the window closes only 300 ms later, so the target
        // below is requested while the panel is still shrinking.
        if (isShowing()) {
            dismissWithReveal();
        }

        switch (v.getId()) {
            case R.id.tv_jccw:
                activity.startActivity(new Intent(activity, PublishGraphicActivity.class));
                break;
            case R.id.tv_srdz:
                ToastUtils.show("功能正在开发中，敬请等待！");
                break;
            case R.id.tv_idea:
                activity.startActivity(new Intent(activity, IdeaCommitActivity.class));
                break;
            case R.id.tv_join_us:
                WebActivity.openUrl(activity, "https://www.company.example/h5/page/iosJoins.html");
                break;
            case R.id.tv_auth_vip:
                activity.startActivity(new Intent(activity, AuthVipActivity.class));
                break;
            case R.id.tv_recruit:
                WebActivity.openUrl(activity, "https://www.company.example/h5/page/dist/index.html");
                break;
        }
    }

    /**
     * Uses the system display density, not the activity's resources; for example, density 3 turns
     * 25 dp into 75 px.
     */
    float dpToPx(float dp) {
        return Resources.getSystem().getDisplayMetrics().density * dp;
    }
}
