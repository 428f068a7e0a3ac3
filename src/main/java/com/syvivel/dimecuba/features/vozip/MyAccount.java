/*
 * Subclasses the pjsua2 Account without adding or overriding any members.
 */
package com.syvivel.dimecuba.features.vozip;

import org.pjsip.pjsua2.Account;

class MyAccount extends Account {
}
