/*
 * Holds the two-letter account type codes as mutable static strings.
 */
package app.model;

public final class AccountType {

    public static String TYPE_GG = "GG";

    public static String TYPE_XG = "XG";

    public static String TYPE_JG = "JG";

    public static String TYPE_JW = "JW";

    public static String TYPE_JX = "JX";

    public static String TYPE_JY = "JY";

    public static String TYPE_DT = "DT";

    public static String TYPE_ST = "ST";

    public static String TYPE_KC = "KC";

    /**
     * Current type key, shared process-wide and starting at TYPE_XG; reassigning it leaves the
     * constants unchanged.
     */
    public static String modelKey = TYPE_XG;

    public static String courseClassModel = "KC";

}
