/*
 * Declares one callback per message kind, each taking the raw Android Message; the methods cover
 * client registration, calls, caller info, hang-up, mute, speaker, DTMF and closing the activity.
 */
package com.syvivel.dimecuba.features.vozip;

import android.os.Message;

public interface OnIncoming {

    void onMSG_REGISTER_CLIENT(Message m);
    void onMSG_TEST(Message m);
    void onMSG_MAKE_CALL(Message m);
    void onMSG_CALLER_INFO(Message m);
    void onMSG_CALLER_PHONE_INFO(Message m);

    void onMSG_HANG_SIP_CALL(Message m);
    void onMSG_GET_SIP_CALL(Message m);
    void onMSG_CLOSE_ACTIVITY(Message m);
    void onMSG_CLOSE_ACTIVITY_BY_ERROR(Message m);
    void onMSG_SEND_MUTE(Message m);
    void onMSG_SEND_SPEAKER(Message m);
    void onMSG_DTMFS(Message m);

    void onMSG_UNREGISTER_CLIENT(Message m);

}
