/*
 * Moves its content children with translationY to uncover a header or footer indicator, and tracks
 * a pull with dragMode, downY and offset. onInterceptTouchEvent takes the gesture from the
 * children once the finger passes the touch slop in a direction that canPullDown or canPullUp
 * allows. onTouchEvent then follows the finger and, on release, springs back and calls
 * startRefresh or startLoadMore. The refreshing and loadingMore flags allow one operation at a
 * time and block new pulls until the matching finish call clears them.
 */
package com.zenredor.commonlibrary.widget.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh and load-more container. Its children from the layout are the content; a
 * header shows above them while pulling down or refreshing and a footer below them while pulling
 * up or loading more. Pulling past the threshold and letting go starts a refresh (or a load-more)
 * and calls the listener; the caller ends it with finishRefresh / finishLoadMore.
 * <p>
 * The view whose scroll position decides whether a pull may start is the target view (see
 * {@link #setTargetView(View)}), by default the first content child. With auto load-more on, a
 * load-more also starts when the target is scrolled to its end.
 */
public class RefreshLayout extends FrameLayout {

    /**
     * Gesture state: IDLE until the finger passes touchSlop, then PULL_DOWN or PULL_UP for the
     * rest of the gesture; it returns to IDLE on release or cancel.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /**
     * Pull distance needed to trigger, and also the indicators' height: 60dp, so 120px at density
     * 2.
     */
    private final int threshold;
    /**
     * Largest content offset a pull can reach: 150dp, so 300px at density 2.
     */
    private final int maxOffset;

    /**
     * Null means getTarget falls back to the first content child.
     */
    private View targetView;
    private OnRefreshListener listener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableOverScroll = true;
    private boolean autoLoadMore = true;

    /**
     * At most one of these is true, because each start method returns early while either is set.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * Y position from which finger travel is measured; reset on ACTION_DOWN and again when a pull
     * is recognized.
     */
    private float downY;
    private int dragMode = IDLE;
    /**
     * Current content translation, written only by moveContent and read on release to decide
     * whether the threshold was passed.
     */
    private float offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Called for scroll changes anywhere in this window's view tree, so the target's
            // scroll state is checked each time; canScrollVertically(-1) must be true, so a target
            // too short to scroll never loads more this way.
            View target = getTarget();
            // Scrolled to the end of a scrollable target: the next page is fetched without a pull.
            if (autoLoadMore && enableLoadMore && !refreshing && !loadingMore && target != null
                    && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * density);
        maxOffset = (int) (150 * density);
        headerView = createIndicator(context, Gravity.TOP);
        footerView = createIndicator(context, Gravity.BOTTOM);
        // Added first, so the content children from the layout draw over them and uncover them
        // only when moved.
        addView(headerView);
        addView(footerView);
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(GONE);
        // Height equals threshold, so an offset of threshold uncovers the whole indicator.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity));
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, and removed on detach so the tree observer stops calling
        // this layout.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    // ============================== settings ==============================

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The view checked for "scrolled to the top / end" before a pull starts.
     */
    public void setTargetView(View targetView) {
        // Set this when the view that scrolls is not the first content child.
        this.targetView = targetView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        setEnableLoadMore(enableLoadmore);
    }

    /**
     * With over-scroll on, the content can still be pulled (and springs back) where refresh or
     * load-more is off.
     */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    // ============================== refresh ==============================

    /**
     * Shows the header and calls the listener's onRefresh, as if the user had pulled.
     */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        headerView.setVisibility(VISIBLE);
        // Holds the content down by the header's height for as long as the refresh lasts; the
        // listener may be null.
        moveContent(threshold);
        if (listener instanceof RefreshListenerAdapter) {
            ((RefreshListenerAdapter) listener).onRefreshStart();
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefreshing() {
        finishRefresh(true);
    }

    /**
     * Ends a refresh, whether or not the new data arrived (success), and hides the header.
     */
    public void finishRefresh(boolean success) {
        // Returns early unless a refresh is running, so repeated calls do nothing; the content
        // springs straight back to 0.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        headerView.setVisibility(GONE);
        moveContent(0);
        if (listener instanceof RefreshListenerAdapter) {
            ((RefreshListenerAdapter) listener).onRefreshEnd();
            ((RefreshListenerAdapter) listener).onFinishRefresh();
        }
    }

    // ============================== load more ==============================

    private void startLoadMore() {
        // Reached from a pull released past the threshold or from the scroll listener; it is
        // private, so callers cannot start a load-more directly.
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        footerView.setVisibility(VISIBLE);
        // Lifts the content by the footer's height while loading.
        moveContent(-threshold);
        // A listener that is neither a RefreshListenerAdapter nor a SimpleRefreshListener gets no
        // load-more callback.
        if (listener instanceof RefreshListenerAdapter) {
            ((RefreshListenerAdapter) listener).onLoadMoreStart();
            ((RefreshListenerAdapter) listener).onLoadMore(this);
        } else if (listener instanceof SimpleRefreshListener) {
            ((SimpleRefreshListener) listener).onLoadmore(this);
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadmore() {
        finishLoadMore(true);
    }

    /**
     * Ends a load-more, whether or not the next page arrived (success), and hides the footer.
     */
    public void finishLoadMore(boolean success) {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        footerView.setVisibility(GONE);
        moveContent(0);
        if (listener instanceof RefreshListenerAdapter) {
            ((RefreshListenerAdapter) listener).onLoadMoreEnd();
            ((RefreshListenerAdapter) listener).onFinishLoadMore();
        }
    }

    // ============================== touch ==============================

    private View getTarget() {
        if (targetView != null) {
            return targetView;
        }
        // Header and footer are skipped; because they are added in the constructor, they come
        // before the children from the layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View target = getTarget();
        // A pull down needs refresh or over-scroll enabled and a target that cannot scroll further
        // up, that is, one at its top.
        return (enableRefresh || enableOverScroll) && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = getTarget();
        return (enableLoadMore || enableOverScroll) && (target == null || !target.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) {
            // While a refresh or load-more runs, no pull is intercepted and the children scroll as
            // usual.
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy is a downward move. Returning true takes the gesture from the child,
                // which gets ACTION_CANCEL, and sends later events to onTouchEvent.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragMode = PULL_DOWN;
                    // downY moves to the current point so the content starts moving from zero, not
                    // from the slop already travelled.
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    dragMode = PULL_UP;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragMode == IDLE) {
            // A touch that no child took: a pull may still start from here.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                // Claiming ACTION_DOWN lets the later MOVE events of a touch that no child handled
                // arrive here; while busy it returns false and the touch passes on.
                return !refreshing && !loadingMore;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragMode = PULL_DOWN;
                    downY = ev.getY();
                } else if (dy < -touchSlop && canPullUp()) {
                    dragMode = PULL_UP;
                    downY = ev.getY();
                }
            }
            // A pull recognized in this branch starts moving the content on the next MOVE event.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, within [0, maxOffset] in the pull's direction.
                float dy = (ev.getY() - downY) / 2;
                // At density 2 (threshold 120, maxOffset 300), a finger 260px below downY gives dy
                // 130, past the threshold, so the header shows its release prompt; 700px gives
                // 350, clamped to 300.
                if (dragMode == PULL_DOWN) {
                    dy = Math.max(0, Math.min(maxOffset, dy));
                    // With only over-scroll enabled the content still moves, but no indicator
                    // appears.
                    if (enableRefresh) {
                        headerView.setVisibility(VISIBLE);
                        headerView.setText(dy >= threshold ? "释放立即刷新" : "下拉刷新");
                    }
                } else {
                    // A pull up keeps dy within [-maxOffset, 0], so moving back past the start
                    // point just leaves the content at rest.
                    dy = Math.min(0, Math.max(-maxOffset, dy));
                    if (enableLoadMore) {
                        footerView.setVisibility(VISIBLE);
                        footerView.setText(-dy >= threshold ? "释放立即加载" : "上拉加载更多");
                    }
                }
                moveContent(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is copied before being reset because the branch below depends on it.
                int mode = dragMode;
                dragMode = IDLE;
                // Uses the offset from the last MOVE, and a cancelled gesture never counts; at
                // threshold 120, an offset of 130 or -130 passes and 110 does not.
                boolean passed = Math.abs(offset) >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == PULL_DOWN) {
                    headerView.setVisibility(GONE);
                    // The content springs back to 0 first; startRefresh then moves it down to
                    // threshold again.
                    moveContent(0);
                    if (enableRefresh) {
                        if (passed) {
                            startRefresh();
                        } else if (listener instanceof RefreshListenerAdapter) {
                            ((RefreshListenerAdapter) listener).onRefreshCanceled();
                        }
                    }
                } else {
                    footerView.setVisibility(GONE);
                    moveContent(0);
                    if (enableLoadMore) {
                        if (passed) {
                            startLoadMore();
                        } else if (listener instanceof RefreshListenerAdapter) {
                            ((RefreshListenerAdapter) listener).onLoadMoreCanceled();
                        }
                    }
                }
                return true;
            default:
                // Other actions during a pull, such as a second pointer, are consumed and change
                // nothing.
                return true;
        }
    }

    /**
     * Shifts the content children by the given offset (positive: down).
     */
    private void moveContent(float newOffset) {
        // Header and footer are never translated, so they stay at their edges and are uncovered as
        // the content moves over them.
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                child.setTranslationY(newOffset);
            }
        }
    }
}
