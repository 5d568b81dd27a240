/*
 * String codes "1" to "3", with signedStatus sharing the value "1".
 */
package app.model;

public final class Constants {

    public static String CODE_1 = "1";

    public static String CODE_2 = "2";

    public static String CODE_3 = "3";

    public static String signedStatus = "1";

}
