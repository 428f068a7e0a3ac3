/*
 * Shows a row of dots that marks which slide is current. The inflated layout supplies the
 * container, and setDots puts each dot both into that container and into a list kept in the same
 * order. updatePositionChecked then walks that list and turns on exactly one dot.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvivel.dimecuba.R;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicator extends LinearLayout{

    /**
     * Kept in the same order as the container's children, so index i here is the i-th dot on
     * screen.
     */
    private final ArrayList<Dot> dots = new ArrayList<>();
    private LinearLayout indicatoContainer;
    private final int positionChecked = 0;

    public CircleIndicator(Context context) {
        super(context);
        init(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing attachToRoot true makes the inflated layout a child of this view. The container
        // is looked up inside it, so it exists before any setDots call.
        View view = inflater.inflate(R.layout.home_circle_indicator_layout, this, true);
        indicatoContainer = view.findViewById(R.id.indicatorContainer);
    }

    /**
     * Appends without clearing. A second call adds its dots after the ones already shown.
     */
    public void setDots(final List<Dot> dots){
        for (Dot dot : dots){
            this.dots.add(dot);
            this.indicatoContainer.addView(dot);
        }
    }


    /**
     * Only the dot whose index equals position is checked and every other dot is unchecked. An
     * out-of-range position such as -1 or the dot count leaves all of them unchecked.
     */
    public void updatePositionChecked(int position){
        for (int i=0; i < dots.size(); i++){
            if (i==position){
                dots.get(i).checked();
            }else{
                dots.get(i).unChecked();
            }
        }
    }
}
