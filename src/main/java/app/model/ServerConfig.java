/*
 * Resolves the file server address on first use and caches it in AppConfig2.resolvedUrl; a
 * zero-length result means the lookup runs again on the next call.
 */
package app.model;

import app.api.CampusApi;

public final class ServerConfig {

    public static String getBaseUrl() {
        if (AppConfig2.resolvedUrl.length() == 0) {
            AppConfig2.resolvedUrl = CampusApi.getFileServerAddress();
        }

        return AppConfig2.resolvedUrl;
    }

}
