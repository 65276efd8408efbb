/*
 * Checks that RouteBuilder joins the base URL and the API prefix with slashes into resource paths,
 * placing the application id and icon id in order, and that OAuthRouteBuilder puts its login path
 * directly under the base URL.
 */
package com.fenreren.store.client.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RouteBuilderTest {

    @Test
    void routes() {
        RouteBuilder routes = new RouteBuilder("https://store", "api");
        assertEquals("https://store/api/Firmwares", routes.getFirmwaresRoute());
        assertEquals("https://store/api/Applications/a1/icons/i2/download", routes.getApplicationIconDownloadRoute("a1", "i2"));
        assertEquals("https://store/oauth/login", new OAuthRouteBuilder("https://store").getOauthLoginRoute());
    }
}
