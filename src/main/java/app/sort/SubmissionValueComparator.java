/*
 * Orders HomeworkSubmission objects by their value field read as a long, with a fallback that
 * keeps numeric values ahead of non-numeric ones.
 */
package app.sort;

import app.model.HomeworkSubmission;

import java.util.Comparator;

public class SubmissionValueComparator implements Comparator {


    public int compareByValue(HomeworkSubmission hs1, HomeworkSubmission hs2) {

        try {
            // Both parses share one try block, so a failure on either side skips the numeric
            // comparison entirely.
            long value1 = Long.parseLong(hs1.value.trim());
            long value2 = Long.parseLong(hs2.value.trim());

            if (value1 > value2) {

                return 1;
            } else if (value1 < value2) {

                return -1;
            }
            return 0;
        } catch (Exception e) {

            // values that are not numbers sort after numeric ones and are equal to each other
            return Boolean.compare(!isNumeric(hs1.value), !isNumeric(hs2.value));
        }
    }

    /**
     * Also returns false for a null value, because the NullPointerException from trim is caught
     * along with parse failures.
     */
    private static boolean isNumeric(String value) {
        try {
            Long.parseLong(value.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int compare(Object object1, Object object2) {

        HomeworkSubmission hs1 = (HomeworkSubmission) object1;
        HomeworkSubmission hs2 = (HomeworkSubmission) object2;

        return compareByValue(hs1, hs2);
    }


}
