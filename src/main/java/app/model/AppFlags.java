/*
 * Two process-wide boolean switches, debug and offline mode, both off by default.
 */
package app.model;

public final class AppFlags {

    public static boolean debugMode = false;

    public static boolean offlineMode = false;

}
