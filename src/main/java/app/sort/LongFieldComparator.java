/*
 * Orders Contact objects by their no field read as a long, and falls back to comparing whether
 * each value parses when either one is not a number.
 */
package app.sort;

import app.model.Contact;

import java.util.Comparator;

public class LongFieldComparator implements Comparator {



    public int compareByCode(Contact Contact1, Contact Contact2) {

        try {
            long value1 = Long.parseLong(Contact1.no.trim());
            long value2 = Long.parseLong(Contact2.no.trim());

            if (value1 > value2) {

                return 1;
            } else if (value1 < value2) {

                return -1;
            }
            return 0;
        } catch (Exception e) {

            // Reached when either parse fails, including for a null no. Boolean.compare puts an
            // unparsable contact first: "abc" against "5" gives compare(false, true) = -1, and two
            // unparsable contacts tie at 0.
            return Boolean.compare(parsable(Contact1), parsable(Contact2));
        }
    }

    private static boolean parsable(Contact contact) {
        try {
            Long.parseLong(contact.no.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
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
        Contact Contact1 = (Contact) object1;
        Contact Contact2 = (Contact) object2;

        return compareByCode(Contact1, Contact2);
    }


}
