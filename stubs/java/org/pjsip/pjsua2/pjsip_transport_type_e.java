/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

/** Transport types. */
public enum pjsip_transport_type_e {
    PJSIP_TRANSPORT_UDP
}
