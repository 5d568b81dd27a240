/*
 * Orders Contact objects in ascending order by their trimmed flag field, parsed as an int.
 */
package app.sort;

import app.model.Contact;

import java.util.Comparator;

public class RankComparator implements Comparator {

    /**
     * 把对象大小转换为整形大小，比较
     *
     * @param Contact1 第一个联系人
     * @param Contact2 第二个联系人
     * @return 比较结果
     */
    public int compareByRank(Contact Contact1, Contact Contact2) {

        // The order is numeric, not textual: "2" against "10" returns -1. A non-numeric flag
        // throws NumberFormatException, and nothing here catches it.
        if (Integer.valueOf(Contact1.flag.trim()) > Integer.valueOf(Contact2.flag.trim()))
            return 1;
        else if (Integer.valueOf(Contact1.flag.trim()) < Integer.valueOf(Contact2.flag.trim()))
            return -1;
        else
            return 0;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The cast throws ClassCastException if the sorted list holds anything other than Contact.
        Contact Contact1 = (Contact) object1;
        Contact Contact2 = (Contact) object2;

        return compareByRank(Contact1, Contact2);
    }


}
