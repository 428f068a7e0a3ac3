/*
 * Callback that receives the bundle of a contact picked in chat mode.
 */
package com.syvivel.dimecuba.features.contacts;

import android.os.Bundle;

public interface OnContactPicked {
    void contactPicked(Bundle bundle);
}
