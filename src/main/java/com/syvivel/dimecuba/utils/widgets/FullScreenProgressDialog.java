/*
 * Shows a non-cancelable, full-screen dialog on a transparent background with an optional message
 * and two images whose scales swap back and forth. The static show method builds and shows the
 * dialog and schedules the animation on the instance's Timer; the Timer thread picks the next
 * direction from state and posts the animations to the UI thread through the Activity. The timer
 * is cancelled and nulled when the dialog is dismissed, or when building it throws.
 */
package com.syvivel.dimecuba.utils.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvivel.dimecuba.R;

import java.util.Timer;
import java.util.TimerTask;

public class FullScreenProgressDialog extends Dialog {
    /**
     * java.util.Timer starts its thread at construction, so the thread exists from the moment the
     * dialog is created; once resetTimer cancels it and sets it to null it is never recreated.
     */
    Timer timer = new Timer();
    /**
     * Per instance, so each dialog alternates its own animation. It is read and written on this
     * dialog's Timer thread.
     */
    boolean state = true;

    public FullScreenProgressDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public static FullScreenProgressDialog show(final Activity context,
                                                final CharSequence message) {
        // Exceptions are printed and the timer is cancelled. The result can then be null, or a dialog that was never
        // shown.
        FullScreenProgressDialog dialog = null;
        try {
            dialog = new FullScreenProgressDialog(context);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            RelativeLayout mainRelLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.full_screen_progress_dialog_layout, null, false);
            TextView mTextView = (TextView) mainRelLayout
                    .findViewById(R.id.progressMessage);
            ImageView fondoLoadingIV = mainRelLayout
                    .findViewById(R.id.loadingPart1IV);
            ImageView velocimetroLoadingIV = mainRelLayout
                    .findViewById(R.id.loadingPart2IV);
            // A null or empty message hides the text view, so the one-argument show, which passes
            // "", always gives a dialog without text.
            if (message != null && message.length() != 0) {
                mTextView.setText(message);
            } else {
                mTextView.setVisibility(View.GONE);
            }
            // Alternates the scale of the two loading images every 1.5 seconds
            final FullScreenProgressDialog owner = dialog;
            // Runs at once and then every 1500 ms, the same length as each animation. The first
            // tick sees state true: the first image shrinks to 0.73 and drops to z 0 while the
            // second grows to 1.17 and rises to z 1; the next tick reverses both.
            dialog.timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(owner.state){
                        context.runOnUiThread(() -> {
                            fondoLoadingIV.animate().scaleX(0.73F).scaleY(0.73F).z(0.0F).setDuration(1500L).start();
                            velocimetroLoadingIV.animate().scaleX(1.17F).scaleY(1.17F).z(1.0F).setDuration(1500L).start();
                        });
                    }else{
                        context.runOnUiThread(() -> {
                            fondoLoadingIV.animate().scaleX(1.17F).scaleY(1.17F).z(1.0F).setDuration(1500L).start();
                            velocimetroLoadingIV.animate().scaleX(0.73F).scaleY(0.73F).z(0.0F).setDuration(1500L).start();
                        });
                    }
                    // Flipped on the Timer thread after the branch is chosen; the posted lambdas
                    // do not read state, so a later flip cannot change an animation already
                    // posted.
                    owner.state = !owner.state;
                }
            },0,1500L);

            dialog.addContentView(mainRelLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            FullScreenProgressDialog finalDialog = dialog;
            // Without this, the task would keep posting animations to the Activity after the
            // dialog is gone.
            dialog.setOnDismissListener(dialogInterface -> {
                finalDialog.resetTimer();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // dialog is null here only when the constructor itself threw.
            if (dialog != null) {
                dialog.resetTimer();
            }
        }
        return dialog;
    }

    public static FullScreenProgressDialog show(final Activity context) {
        return FullScreenProgressDialog.show(context, "");
    }

    /**
     * The null check makes repeated calls harmless, since both the dismiss listener and the error
     * path in show can reach it.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
