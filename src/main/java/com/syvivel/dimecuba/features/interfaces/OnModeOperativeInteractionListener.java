package com.syvivel.dimecuba.features.interfaces;

/**
 * Told when the user has picked an operating mode (minutes or internet) in ModeOperativeView, so
 * that the screen can redraw what depends on the mode.
 */
public interface OnModeOperativeInteractionListener {

    /**
     * Called after the chosen mode has been stored and the chooser hidden.
     */
    void onModeOperativeInteraction();
}
