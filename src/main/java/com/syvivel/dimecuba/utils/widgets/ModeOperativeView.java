/*
 * A two-row picker that switches the application-wide operating mode kept in
 * DimeCubaApplication.mode_operative, one row for mode 0 and one for mode 1. It starts hidden;
 * initMode stores the host Activity and Menu and paints the rows to match the current mode.
 * Tapping a row asks the application to change mode only when that row is not already active, then
 * repaints, hides the view and, if setInteractionFragment was called, notifies the Activity as an
 * OnModeOperativeInteractionListener.
 */
package com.syvivel.dimecuba.utils.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.interfaces.OnModeOperativeInteractionListener;

public class ModeOperativeView extends RelativeLayout {

    private TableRow tr_min, tr_net;
    private TextView tv_min, tv_net;
    private ImageView iv_min, iv_net;
    /**
     * Null until initMode; the click listeners and changeMode dereference it, so initMode with a
     * non-null Activity must come before any tap or changeMode call.
     */
    private Activity activity;
    private boolean is_interaction_fragment = false;
    private Menu men;

    public ModeOperativeView(Context context) {
        super(context);
        initViews(context);
    }

    public ModeOperativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ModeOperativeView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(getContext(), R.layout.mode_operative_view, this);

        this.tv_min = (TextView) findViewById(R.id.tv_min_tit);
        this.tv_net = (TextView) findViewById(R.id.tv_net_tit);

        this.iv_min = (ImageView) findViewById(R.id.iv_min);
        this.iv_net = (ImageView) findViewById(R.id.iv_net);

        this.tr_min = (TableRow) findViewById(R.id.tr_min);
        this.tr_net = (TableRow) findViewById(R.id.tr_net);

        // Hidden from the start; only a caller outside this class can make it visible again.
        setVisibility(View.GONE);

        addListeners();

    }

    private void addListeners() {
        // Row for mode 0: changeModeOperative is called only when the current mode differs, so
        // tapping the active row just repaints and hides. The Menu from initMode is passed through
        // unchanged.
        this.tr_min.setOnClickListener(view -> {
            if(((DimeCubaApplication) activity.getApplication()).mode_operative!=0) {
                ((DimeCubaApplication) activity.getApplication()).changeModeOperative(men);
            }
            changeMode();
            setVisibility(GONE);
            // Casts the Activity, so with the flag set a host that does not implement
            // OnModeOperativeInteractionListener throws ClassCastException.
            if(is_interaction_fragment)
                ((OnModeOperativeInteractionListener)activity).onModeOperativeInteraction();
        });

        // Mirror of the first row, for mode 1.
        this.tr_net.setOnClickListener(view -> {
            if(((DimeCubaApplication) activity.getApplication()).mode_operative!=1) {
                ((DimeCubaApplication) activity.getApplication()).changeModeOperative(men);
            }
            changeMode();
            setVisibility(GONE);
            if(is_interaction_fragment)
                ((OnModeOperativeInteractionListener)activity).onModeOperativeInteraction();
        });
    }

    public void setInteractionFragment() {
        this.is_interaction_fragment = true;
    }


    /**
     * A null Activity skips the repaint but is still stored.
     */
    public void initMode(Activity activ, Menu m) {
        activity = activ;
        men = m;
        if (activity != null)
            changeMode();
    }

    public void changeMode() {
        // Only the value 1 highlights the network row; 0 and any other value highlight the minutes
        // row. For example mode 1 turns tv_net green with internet_on and greys tv_min with
        // minutos_off.
        if (((DimeCubaApplication) activity.getApplication()).mode_operative == 1) {
            this.tv_net.setTextColor(getResources().getColor(R.color.custom_green));
            this.iv_net.setImageResource(R.drawable.internet_on);

            this.tv_min.setTextColor(getResources().getColor(R.color.grey_settings));
            this.iv_min.setImageResource(R.drawable.minutos_off);
        } else {
            this.tv_net.setTextColor(getResources().getColor(R.color.grey_settings));
            this.iv_net.setImageResource(R.drawable.internet_off);

            this.tv_min.setTextColor(getResources().getColor(R.color.custom_green));
            this.iv_min.setImageResource(R.drawable.minutos_on);
        }

    }
}
