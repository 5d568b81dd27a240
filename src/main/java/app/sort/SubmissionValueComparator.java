package app.sort;

import app.model.HomeworkSubmission;

import java.util.Comparator;

public class SubmissionValueComparator implements Comparator {


    public int compareByValue(HomeworkSubmission hs1, HomeworkSubmission hs2) {

        try {
            long value1 = Long.parseLong(hs1.value.trim());
            long value2 = Long.parseLong(hs2.value.trim());

            if (value1 > value2) {

                return 1;
            } else if (value1 < value2) {

                return -1;
            }
            return 0;
        } catch (Exception e) {

            return -1;
        }
    }

    @Override
    public int compare(Object object1, Object object2) {

        HomeworkSubmission hs1 = (HomeworkSubmission) object1;
        HomeworkSubmission hs2 = (HomeworkSubmission) object2;

        return compareByValue(hs1, hs2);
    }


}
