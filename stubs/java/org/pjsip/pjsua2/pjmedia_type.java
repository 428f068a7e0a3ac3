/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Media types. */
public enum pjmedia_type {
    PJMEDIA_TYPE_AUDIO
}
