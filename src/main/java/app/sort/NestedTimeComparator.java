/*
 * Orders AttendanceRecord2 objects by their trimmed createTime strings in reverse lexicographic
 * order; compare only casts its arguments and delegates.
 */
package app.sort;

import app.model.AttendanceRecord2;

import java.util.Comparator;

public class NestedTimeComparator implements Comparator {


    public int compareByTimeDesc(AttendanceRecord2 ar1, AttendanceRecord2 ar2) {

        // The sign of compareTo is inverted here, so the string that compares greater comes first:
        // b sorts before a.
        long value1 = ar1.createTime.trim().compareTo(ar2.createTime.trim());
        long value2 = 0;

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
        return compareByTimeDesc(ar1, ar2);
    }


}
