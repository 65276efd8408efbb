/*
 * Builds store API addresses as host, '/', base path, then a resource path into which ids are
 * substituted.
 */
package com.fenreren.store.client.route;

public class RouteBuilder {
    private final String host;
    private final String basePath;

    public RouteBuilder(String host, String basePath) {
        this.host = host;
        this.basePath = basePath;
    }

    public String getFirmwaresRoute() {
        return getRoute("/Firmwares");
    }

    public String getCurrentUserRoute() {
        return getRoute("/Users/getCurrentUser");
    }

    public String getPairDeviceRoute() {
        return getRoute("/Users/pairDevice");
    }

    public String getApplicationDownloadRoute(String applicationId) {
        return getRoute("/Applications/%s/download", applicationId);
    }

    public String getInstallCommandRoute(String deviceId) {
        return getRoute("/Applications/%s/install", deviceId);
    }

    public String getCompatibleApplicationsRoute() {
        return getRoute("/Devices/compatibleApplications");
    }

    public String getUserDevicesRoute(String userId) {
        return getRoute("/Users/%s/devices", userId);
    }

    public String getApplicationIconDownloadRoute(String applicationId, String iconId) {
        return getRoute("/Applications/%s/icons/%s/download", applicationId, iconId);
    }

    private String getRoute(String pattern, Object... aFormatArguments) {
        // With host "h" and basePath "api", getUserDevicesRoute("42") gives
        // "h/api/Users/42/devices". Ids are inserted as given, without escaping, and a null id
        // becomes "null".
        return String.format("%s/%s%s", this.host, this.basePath, String.format(pattern, aFormatArguments));
    }
}
