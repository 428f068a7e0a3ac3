/* Stand-in for the SwipeRevealLayout library (not served by any registry): only the members this app uses. */
package com.chauthai.swipereveallayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A row whose main view can be dragged sideways to reveal a secondary view under it.
 *
 * <p>With two children, the first is the secondary view, placed at the right edge, and the last is
 * the main view, placed at the left and drawn on top. Dragging the main view to the left moves it
 * by at most the secondary view's width; on release it settles open when dragged past half of that
 * width, else closed. With a single child there is nothing to reveal and the layout only holds it.
 */
public class SwipeRevealLayout extends ViewGroup {

    /** Duration of the settle animation after a drag or an animated open or close. */
    private static final long SETTLE_DURATION_MS = 200;

    /** Told when a drag by the user settles open or closed. */
    interface StateListener {
        /** Called after a user drag settles, with whether the layout is now open. */
        void onStateChanged(SwipeRevealLayout layout, boolean open);
    }

    private final int touchSlop;

    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downOffset;
    private ValueAnimator settleAnimator;
    private StateListener stateListener;

    /** Creates the layout from code. */
    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /** Creates the layout from a layout file. */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Creates the layout from a layout file with a default style attribute. */
    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Measures the children and takes the size of the largest, within the parent's limits.
     * Children whose height matches the parent only count for the height when no other child sets
     * one, so a secondary view that matches the parent takes the main view's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        int maxHeight = 0;
        int maxMatchHeight = 0;
        boolean sizedHeight = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                maxMatchHeight = Math.max(maxMatchHeight, child.getMeasuredHeight());
            } else {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                sizedHeight = true;
            }
        }
        if (!sizedHeight) {
            maxHeight = maxMatchHeight;
        }
        int width = resolveSize(Math.max(maxWidth + horizontalPadding, getSuggestedMinimumWidth()),
                widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + verticalPadding, getSuggestedMinimumHeight()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Children that match the parent fill the size found above.
        int contentWidth = Math.max(0, width - horizontalPadding);
        int contentHeight = Math.max(0, height - verticalPadding);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            boolean matchWidth = lp.width == LayoutParams.MATCH_PARENT;
            boolean matchHeight = lp.height == LayoutParams.MATCH_PARENT;
            if (child.getVisibility() == GONE || (!matchWidth && !matchHeight)) {
                continue;
            }
            int childWidthSpec = matchWidth
                    ? MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width);
            int childHeightSpec = matchHeight
                    ? MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    /** Places the secondary view at the right edge and the main view at the left. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        View secondary = getSecondaryView();
        if (secondary != null) {
            secondary.layout(right - secondary.getMeasuredWidth(), top, right,
                    top + secondary.getMeasuredHeight());
        }
        View main = getMainView();
        if (main != null) {
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
            if (!dragging && !isSettling()) {
                main.setTranslationX(open ? -getRevealWidth() : 0);
            }
        }
    }

    /** Takes over the touch stream once it turns into a horizontal drag. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    beginDrag();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    /** Moves the main view with the finger and settles it open or closed on release. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return super.onTouchEvent(ev) || getRevealWidth() > 0;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    beginDrag();
                }
                if (dragging) {
                    setOffset(downOffset + ev.getX() - downX);
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean nowOpen = getOffset() < -getRevealWidth() / 2f;
                    moveTo(nowOpen, true);
                    if (stateListener != null) {
                        stateListener.onStateChanged(this, nowOpen);
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Opens the layout, revealing the secondary view, without telling the state listener. */
    void open(boolean animate) {
        moveTo(true, animate);
    }

    /** Closes the layout, covering the secondary view, without telling the state listener. */
    void close(boolean animate) {
        moveTo(false, animate);
    }

    /** Sets who is told when a user drag settles; null for nobody. */
    void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    private View getMainView() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    private View getSecondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    /** How far the main view can move: the secondary view's width, 0 without one. */
    private int getRevealWidth() {
        View secondary = getSecondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    private float getOffset() {
        View main = getMainView();
        return main == null ? 0 : main.getTranslationX();
    }

    /** Moves the main view to the given offset, kept between fully open and closed. */
    private void setOffset(float offset) {
        View main = getMainView();
        if (main != null) {
            main.setTranslationX(Math.max(-getRevealWidth(), Math.min(0, offset)));
        }
    }

    private boolean isSettling() {
        return settleAnimator != null && settleAnimator.isRunning();
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = getOffset();
        dragging = false;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return getRevealWidth() > 0 && dx > touchSlop && dx > dy;
    }

    /** Starts a drag, measured from where the finger went down; the parents stop scrolling. */
    private void beginDrag() {
        dragging = true;
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        downOffset = getOffset();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setPressed(false);
    }

    /** Records the new state and moves the main view there, animated or at once. */
    private void moveTo(boolean toOpen, boolean animate) {
        open = toOpen;
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        final View main = getMainView();
        if (main == null) {
            return;
        }
        float target = toOpen ? -getRevealWidth() : 0;
        if (!animate || !isLaidOut() || main.getTranslationX() == target) {
            main.setTranslationX(target);
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(main.getTranslationX(), target);
        settleAnimator.setDuration(SETTLE_DURATION_MS);
        settleAnimator.addUpdateListener(
                animation -> main.setTranslationX((Float) animation.getAnimatedValue()));
        settleAnimator.start();
    }
}
