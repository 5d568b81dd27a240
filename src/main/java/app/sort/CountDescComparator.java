/*
 * Orders AttendanceRecord2 objects by their day field read as an integer, largest first; compare
 * only casts its arguments and delegates.
 */
package app.sort;

import app.model.AttendanceRecord2;

import java.util.Comparator;

public class CountDescComparator implements Comparator {


    public int compareByCountDesc(AttendanceRecord2 ar1, AttendanceRecord2 ar2) {

        // The value is parsed as a number, so 10 sorts before 3; a day string that is not an
        // integer after trimming throws NumberFormatException.
        int value1 = Integer.valueOf(ar1.day.trim());
        int value2 = Integer.valueOf(ar2.day.trim());

        if (value1 > value2) {

            return -1;
        } else if (value1 < value2) {

            return 1;
        }
        return 0;
    }


    /**
     * 把对象大小转换为整形大小，比较
     *
     * @param object1 第一个对象
     * @param object2 第二个对象
     * @return 比较结果
     */
    @Override
    public int compare(Object object1, Object object2) {

        AttendanceRecord2 ar1 = (AttendanceRecord2) object1;
        AttendanceRecord2 ar2 = (AttendanceRecord2) object2;
        return compareByCountDesc(ar1, ar2);
    }


}
