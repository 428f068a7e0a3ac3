/*
 * Reposts each Message this Handler receives to the default EventBus, where subscribers taking a
 * Message get it.
 */
package com.syvivel.dimecuba.features.vozip;

import android.os.Handler;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class IncomingHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        EventBus.getDefault().post(msg);
    }
}
