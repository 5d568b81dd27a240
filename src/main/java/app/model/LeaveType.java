/*
 * Holds the leave type code "1" in the static SICK field.
 */
package app.model;

public final class LeaveType {

    public static String SICK = "1";

}
