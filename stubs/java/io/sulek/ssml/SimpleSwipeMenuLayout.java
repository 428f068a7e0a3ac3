/* Stand-in for the SSML (SimpleSwipeMenuLayout) library (not served by any registry): only the members this app uses. */
package io.sulek.ssml;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A list row with a menu behind its content. With two or more children, the first child is the
 * menu, placed at the right edge, and the last child is the foreground, drawn on top. Swiping the
 * foreground to the left reveals the menu by at most the menu's width; on release the row settles
 * expanded when swiped past half of that width, else collapsed. A row with a single child has no
 * menu to reveal.
 */
public class SimpleSwipeMenuLayout extends FrameLayout {

    /** Duration of the animation to the expanded or collapsed position. */
    private static final long SETTLE_DURATION_MS = 200;

    /** Told when a swipe by the user ends in another state than it started in. */
    public interface OnSwipeListener {
        /** Called with true when the menu was swiped open, false when swiped closed. */
        void onSwipe(boolean isExpanded);
    }

    private final int touchSlop;

    private boolean expanded;
    private boolean dragging;
    private boolean expandedAtDown;
    private float downX;
    private float downY;
    private float downOffset;
    private ValueAnimator settleAnimator;
    private OnSwipeListener onSwipeListener;

    /** Creates the layout from code. */
    public SimpleSwipeMenuLayout(Context context) {
        this(context, null);
    }

    /** Creates the layout from a layout file. */
    public SimpleSwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Creates the layout from a layout file with a default style attribute. */
    public SimpleSwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets who is told when a user swipe expands or collapses the menu; null for nobody. */
    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Expands or collapses the menu with a short animation. It does not call the swipe listener,
     * which only hears about swipes made by the user.
     */
    public void apply(boolean expanded) {
        moveTo(expanded);
    }

    /** Lays the children out as a FrameLayout does, then moves the menu to the right edge. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenuView();
        if (menu != null) {
            int menuRight = right - left - getPaddingRight();
            menu.layout(menuRight - menu.getMeasuredWidth(), menu.getTop(), menuRight,
                    menu.getBottom());
        }
        View foreground = getForegroundView();
        if (foreground != null && !dragging && !isSettling()) {
            foreground.setTranslationX(expanded ? -getMenuWidth() : 0);
        }
    }

    /** Takes over the touch stream once it turns into a horizontal swipe. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalSwipe(ev)) {
                    beginDrag();
                }
                return dragging;
            default:
                return dragging;
        }
    }

    /**
     * Moves the foreground with the finger and settles it on release. Touches that do not become
     * a swipe are handled as by any view, so the row's click listener still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return super.onTouchEvent(ev) || getMenuWidth() > 0;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalSwipe(ev)) {
                    beginDrag();
                    // The press that had started is not a click any more.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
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
                    boolean nowExpanded = getOffset() < -getMenuWidth() / 2f;
                    moveTo(nowExpanded);
                    if (nowExpanded != expandedAtDown && onSwipeListener != null) {
                        onSwipeListener.onSwipe(nowExpanded);
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private View getMenuView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View getForegroundView() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    /** How far the foreground can move: the menu's width, 0 without a menu. */
    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    private float getOffset() {
        View foreground = getForegroundView();
        return foreground == null ? 0 : foreground.getTranslationX();
    }

    /** Moves the foreground to the given offset, kept between expanded and collapsed. */
    private void setOffset(float offset) {
        View foreground = getForegroundView();
        if (foreground != null) {
            foreground.setTranslationX(Math.max(-getMenuWidth(), Math.min(0, offset)));
        }
    }

    private boolean isSettling() {
        return settleAnimator != null && settleAnimator.isRunning();
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = getOffset();
        expandedAtDown = expanded;
        dragging = false;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return getMenuWidth() > 0 && dx > touchSlop && dx > dy;
    }

    /** Starts a swipe, measured from where the finger went down; the list stops scrolling. */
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
    }

    /** Records the new state and animates the foreground there; at once when not laid out yet. */
    private void moveTo(boolean toExpanded) {
        expanded = toExpanded;
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        final View foreground = getForegroundView();
        if (foreground == null) {
            return;
        }
        float target = toExpanded ? -getMenuWidth() : 0;
        if (!isLaidOut() || foreground.getTranslationX() == target) {
            foreground.setTranslationX(target);
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(foreground.getTranslationX(), target);
        settleAnimator.setDuration(SETTLE_DURATION_MS);
        settleAnimator.addUpdateListener(
                animation -> foreground.setTranslationX((Float) animation.getAnimatedValue()));
        settleAnimator.start();
    }
}
