/*
 * Holds the Chinese salary period labels, monthly and yearly, as static strings.
 */
package app.model;

public final class ApiConstants {

    public static String MONTHLY_SALARY = "月薪";

    public static String YEARLY_SALARY = "年薪";

}
