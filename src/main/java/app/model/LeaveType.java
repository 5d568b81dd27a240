package app.model;

public final class LeaveType {

    public static String TYPE_TWO = "2";

    public static String TYPE_ONE = "1";

}
