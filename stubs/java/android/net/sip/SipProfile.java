/* Stand-in for android.net.sip (removed from the platform; Robolectric android-all 35 lacks it): no platform SIP here; only the members this app calls. */
package android.net.sip;

import java.text.ParseException;

/** A SIP account: user name, domain, password and port. */
public class SipProfile {

    private static final int DEFAULT_PORT = 5060;

    private final String userName;
    private final String sipDomain;
    private final String password;
    private final int port;

    private SipProfile(String userName, String sipDomain, String password, int port) {
        this.userName = userName;
        this.sipDomain = sipDomain;
        this.password = password;
        this.port = port;
    }

    /** The user name. */
    public String getUserName() {
        return userName;
    }

    /** The profile's URI, "sip:user@domain", with ":port" when the port is not 5060. */
    public String getUriString() {
        return "sip:" + userName + "@" + sipDomain + (port == DEFAULT_PORT ? "" : ":" + port);
    }

    /** The profile name; none is set by the Builder here, so null. */
    public String getProfileName() {
        return null;
    }

    /** The SIP domain. */
    public String getSipDomain() {
        return sipDomain;
    }

    /** The display name; none is set by the Builder here, so null. */
    public String getDisplayName() {
        return null;
    }

    /** The authentication user name; none is set by the Builder here, so null. */
    public String getAuthUserName() {
        return null;
    }

    /** Builds a SipProfile. */
    public static class Builder {

        private final String userName;
        private final String sipDomain;
        private String password;
        private int port = DEFAULT_PORT;

        /** A builder for user@serverDomain. Throws ParseException when either part is empty or null. */
        public Builder(String username, String serverDomain) throws ParseException {
            if (username == null || username.isEmpty() || serverDomain == null || serverDomain.isEmpty()) {
                throw new ParseException("empty user name or domain", 0);
            }
            this.userName = username;
            this.sipDomain = serverDomain;
        }

        /** Sets the password. */
        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /** Sets the port; throws IllegalArgumentException outside 1-65535. */
        public Builder setPort(int port) {
            if (port < 1 || port > 65535) {
                throw new IllegalArgumentException("bad port: " + port);
            }
            this.port = port;
            return this;
        }

        /** The profile. */
        public SipProfile build() {
            return new SipProfile(userName, sipDomain, password, port);
        }
    }
}
