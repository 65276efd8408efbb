/*
 * Builds OAuth endpoint addresses by appending a fixed path directly after the host. No separator
 * is added, so the host must not end in '/'.
 */
package com.fenreren.store.client.route;

public class OAuthRouteBuilder {
    private final String host;

    public OAuthRouteBuilder(String host) {
        this.host = host;
    }

    public String getBaseUrl() {
        return host;
    }

    public String getOauthLoginRoute() {
        return getRoute("/oauth/login");
    }

    public String getOauthOauthAuthorizeRoute() {
        return getRoute("/oauth/oauth/authorize");
    }

    private String getRoute(String pattern, Object... aFormatArguments) {
        // The pattern is formatted first: host "h" gives "h/oauth/login".
        return String.format("%s%s", this.host, String.format(pattern, aFormatArguments));
    }
}
