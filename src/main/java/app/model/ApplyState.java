package app.model;

/**
 * Holds the state codes "0", "1" and "2" as static strings.
 */
public final class ApplyState {

    public static String CODE_0 = "0";

    public static String CODE_1 = "1";

    public static String CODE_2 = "2";

}
