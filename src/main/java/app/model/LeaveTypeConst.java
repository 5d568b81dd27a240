/*
 * Holds the leave type codes "1" and "2" as static strings.
 */
package app.model;

public final class LeaveTypeConst {

    public static String CODE_1 = "1";

    public static String CODE_2 = "2";

}
