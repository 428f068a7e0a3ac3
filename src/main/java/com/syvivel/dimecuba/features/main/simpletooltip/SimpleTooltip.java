package com.syvivel.dimecuba.features.main.simpletooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import timber.log.Timber;

/**
 * A balloon that shows a content view next to an anchor view, with a small arrow pointing at the
 * anchor, in a PopupWindow. It keeps the API of Android-SimpleTooltip that MainActivityNueva uses
 * for the lateral menu tour (built with {@link Builder}).
 * <p>
 * The balloon is drawn above the anchor for {@link Gravity#TOP} and below it for any other
 * gravity, centred on the anchor and kept inside the screen. Its background has the arrow colour.
 * A modal tooltip takes the touches and the back key while it shows (back dismisses it); a
 * non-modal one lets touches outside it reach the screen below.
 */
public class SimpleTooltip {

    private static final int ARROW_WIDTH_DP = 20;
    private static final int ARROW_HEIGHT_DP = 10;

    private final Context context;
    private final View anchorView;
    private final View contentView;
    private final float padding;
    private final boolean dismissOnOutsideTouch;
    private final boolean dismissOnInsideTouch;
    private final boolean modal;
    private final int arrowColor;
    private final int gravity;
    private final int width;

    private PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        this.context = builder.context;
        this.anchorView = builder.anchorView;
        this.contentView = builder.contentView;
        this.padding = builder.padding;
        this.dismissOnOutsideTouch = builder.dismissOnOutsideTouch;
        this.dismissOnInsideTouch = builder.dismissOnInsideTouch;
        this.modal = builder.modal;
        this.arrowColor = builder.arrowColor;
        this.gravity = builder.gravity;
        this.width = builder.width;
    }

    /**
     * Shows the tooltip next to the anchor. Does nothing when it already shows, when the anchor or
     * the content is missing, or when the anchor is not attached to a window (for example a menu
     * row that is not laid out); isShowing() then stays false.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (anchorView == null || contentView == null || anchorView.getWindowToken() == null) {
            Timber.w("SimpleTooltip not shown: no anchor, no content or anchor not attached");
            return;
        }

        boolean above = gravity == Gravity.TOP;
        LinearLayout balloon = buildBalloon(above);

        popupWindow = new PopupWindow(balloon,
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(modal);
        popupWindow.setOutsideTouchable(dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor(new TouchInterceptor());

        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        Rect screen = new Rect();
        anchorView.getWindowVisibleDisplayFrame(screen);

        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(Math.max(screen.width(), 0), View.MeasureSpec.AT_MOST);
        balloon.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int balloonWidth = balloon.getMeasuredWidth();
        int balloonHeight = balloon.getMeasuredHeight();

        int x = anchorLocation[0] + (anchorView.getWidth() - balloonWidth) / 2;
        x = Math.max(screen.left, Math.min(x, screen.right - balloonWidth));
        int y = above ? anchorLocation[1] - balloonHeight : anchorLocation[1] + anchorView.getHeight();

        ((ArrowView) balloon.getChildAt(above ? 1 : 0))
                .setTipX(anchorLocation[0] + anchorView.getWidth() / 2f - x);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Closes the tooltip. Does nothing when it does not show.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns true while the tooltip is on screen.
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The content on a background of the arrow colour, with the arrow under it (above the anchor)
     * or over it (below the anchor).
     */
    private LinearLayout buildBalloon(boolean above) {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        LinearLayout contentFrame = new LinearLayout(context);
        contentFrame.setBackgroundColor(arrowColor);
        int pad = Math.round(padding);
        contentFrame.setPadding(pad, pad, pad, pad);
        contentFrame.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        float density = context.getResources().getDisplayMetrics().density;
        ArrowView arrow = new ArrowView(context, arrowColor, !above);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(ARROW_HEIGHT_DP * density));

        LinearLayout balloon = new LinearLayout(context);
        balloon.setOrientation(LinearLayout.VERTICAL);
        if (above) {
            balloon.addView(contentFrame);
            balloon.addView(arrow, arrowParams);
        } else {
            balloon.addView(arrow, arrowParams);
            balloon.addView(contentFrame);
        }
        return balloon;
    }

    /**
     * Applies dismissOnOutsideTouch, dismissOnInsideTouch and modal to the popup's touches.
     */
    private class TouchInterceptor implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                    || event.getX() < 0 || event.getY() < 0
                    || event.getX() >= v.getWidth() || event.getY() >= v.getHeight();
            if (outside) {
                if (dismissOnOutsideTouch && event.getAction() != MotionEvent.ACTION_MOVE) {
                    dismiss();
                }
                // Consumed either way, so the popup window does not dismiss itself.
                return true;
            }
            if (dismissOnInsideTouch && event.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        }
    }

    /**
     * A triangle of the arrow colour whose tip points at the anchor.
     */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointsUp;
        private float tipX = -1;

        ArrowView(Context context, int color, boolean pointsUp) {
            super(context);
            this.pointsUp = pointsUp;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        void setTipX(float tipX) {
            this.tipX = tipX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float halfWidth = ARROW_WIDTH_DP * getResources().getDisplayMetrics().density / 2f;
            float x = tipX < 0 ? getWidth() / 2f : tipX;
            x = Math.max(halfWidth, Math.min(x, getWidth() - halfWidth));
            path.reset();
            if (pointsUp) {
                path.moveTo(x, 0);
                path.lineTo(x + halfWidth, getHeight());
                path.lineTo(x - halfWidth, getHeight());
            } else {
                path.moveTo(x, getHeight());
                path.lineTo(x + halfWidth, 0);
                path.lineTo(x - halfWidth, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Collects the options of a tooltip. Defaults: no anchor, no content, no padding, not modal,
     * not dismissed by touches, white arrow, below the anchor, width of the content.
     */
    public static class Builder {
        private final Context context;
        private View anchorView;
        private View contentView;
        private float padding = 0;
        private boolean dismissOnOutsideTouch = false;
        private boolean dismissOnInsideTouch = false;
        private boolean modal = false;
        private int arrowColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM;
        private int width = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The view the tooltip points at. It must be attached to a window when show() runs.
         */
        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * The view shown in the balloon. It is taken out of its current parent, if any.
         */
        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Space in pixels between the balloon's edge and the content, on every side.
         */
        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        /**
         * True to close the tooltip when the user touches outside it.
         */
        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        /**
         * True to close the tooltip when the user taps inside it (the content then gets no tap).
         */
        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        /**
         * True to keep touches outside the tooltip from reaching the screen below while it shows.
         */
        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /**
         * The colour of the arrow and of the balloon's background.
         */
        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        /**
         * Gravity.TOP puts the tooltip above the anchor; any other value puts it below.
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The tooltip's width in pixels; zero or less means the width of the content.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Returns the tooltip; it shows only when show() is called.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
