package com.syvivel.dimecuba.features.main;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into {@link ClickListener#onClick(View, int)} with the row view
 * and its adapter position. It only watches the touches: scrolling, and clicks on views inside the
 * rows, work as before. A tap that lands between rows, or on a row that has no adapter position
 * (being removed), is ignored.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the taps on the rows.
     */
    public interface ClickListener {
        /**
         * Called once per tap, when the finger is lifted.
         *
         * @param view     the tapped row
         * @param position the row's adapter position
         */
        void onClick(View view, int position);
    }

    private final ClickListener clickListener;
    private final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, ClickListener clickListener) {
        this.clickListener = clickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Feeds every touch to the tap detector; on a completed tap over a row, calls the listener.
     * Always returns false, so the RecyclerView and its rows keep their own touch handling.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (gestureDetector.onTouchEvent(e) && child != null && clickListener != null) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
