/*
 * Formats an integer with at least two digits: 5 gives 05, while 123 stays 123.
 */
package app.calendar;

import java.text.DecimalFormat;

public class NumberFormatUtil {

    public static String formatTwoDigits(int value)
    {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(value);
    }
}
