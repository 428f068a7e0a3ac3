/* Stand-in for the pjsua2 SIP library (no registry serves it): no real SIP; only the members this app calls. */
package org.pjsip.pjsua2;

import java.util.ArrayList;

/** List of codecs, as Endpoint.codecEnum returns it. */
public class CodecInfoVector extends ArrayList<CodecInfo> {
}
