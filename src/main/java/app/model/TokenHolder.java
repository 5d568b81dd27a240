/*
 * Holds one process-wide token string until a caller assigns it.
 */
package app.model;

public final class TokenHolder {

    public static String token = "";

}
