/*
 * One indicator dot. It inflates a small layout and switches the inner view's background between
 * two rounded drawables to show the selected or unselected state.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.syvivel.dimecuba.R;

public class Dot extends LinearLayout {

    private Context mContext;
    /**
     * The inner view whose background is swapped. The outer LinearLayout's own background is never
     * changed.
     */
    private LinearLayout mView;

    public Dot(Context context) {
        super(context);
        init(context);
    }

    public Dot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Dot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Dot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the dot view is found in the returned hierarchy.
        View view = inflater.inflate(R.layout.dot_layout, this, true);
        mView = view.findViewById(R.id.dot);
    }

    public void checked(){
        // Loads a fresh drawable on each call, with a null theme, from the context kept by init.
        mView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.btn_rounded_blue, null));
    }

    public void unChecked(){
        mView.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.btn_rounded_gray, null));
    }

}
