/*
 * Process-wide mutable strings: three keys, each built as its own String object, plus a semester
 * name with start and end dates.
 */
package app.model;

public final class CacheType {

    public static String KEY_1 = new String ("");

    public static String KEY_2 = new String ("");

    public static String KEY_3 = new String ("");

    public static String semester = "";

    public static String startDate = "";

    public static String endDate = "";

}
