/* Stand-in for firebase-auth (not served by any registry; a sign-in service that is not rebuilt): only the members this app uses. */
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A sign-in through a provider's web page (e.g. "apple.com"), with its scopes and parameters. */
public class OAuthProvider {

    /** The provider, e.g. "apple.com". */
    final String providerId;

    /** The scopes asked of the provider. */
    final List<String> scopes;

    /** Extra parameters for the provider's sign-in page. */
    final Map<String, String> customParameters;

    private OAuthProvider(Builder builder) {
        this.providerId = builder.providerId;
        this.scopes = Collections.unmodifiableList(new ArrayList<>(builder.scopes));
        this.customParameters =
                Collections.unmodifiableMap(new LinkedHashMap<>(builder.customParameters));
    }

    /** Starts building a sign-in through the given provider. */
    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    /** Collects the scopes and parameters of a provider sign-in. */
    public static class Builder {

        private final String providerId;
        private final List<String> scopes = new ArrayList<>();
        private final Map<String, String> customParameters = new LinkedHashMap<>();

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        /** Replaces the scopes asked of the provider. */
        public Builder setScopes(List<String> scopes) {
            this.scopes.clear();
            this.scopes.addAll(scopes);
            return this;
        }

        /** Adds a parameter for the provider's sign-in page, replacing one of the same name. */
        public Builder addCustomParameter(String name, String value) {
            customParameters.put(name, value);
            return this;
        }

        /** Builds the provider sign-in. */
        public OAuthProvider build() {
            return new OAuthProvider(this);
        }
    }
}
