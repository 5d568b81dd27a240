package app.sort;

import model.PersonalCCScore;
import model.ClassCourseGroup;
import model.Contactor;

import java.util.Comparator;

public class MixedItemComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {

        String pinyin1 = "";
        String pinyin2 = "";


        if (object1.getClass().getName().contains("Contactor")) {

            Contactor Contactor1 = (Contactor) object1;
            Contactor Contactor2 = (Contactor) object2;

            pinyin1 = PinyinUtil.toPinyin(Contactor1.name);
            pinyin2 = PinyinUtil.toPinyin(Contactor2.name);
        }


        else if (object1.getClass().getName().contains("ClassCourseGroup")) {

            ClassCourseGroup ccg1 = (ClassCourseGroup) object1;
            ClassCourseGroup ccg2 = (ClassCourseGroup) object2;

            pinyin1 = PinyinUtil.toPinyin(ccg1.name);
            pinyin2 = PinyinUtil.toPinyin(ccg2.name);
        }

        else if (object1.getClass().getName().contains("PersonalCCScore")) {

            PersonalCCScore ccs1 = (PersonalCCScore) object1;
            PersonalCCScore ccs2 = (PersonalCCScore) object2;

            pinyin1 = PinyinUtil.toPinyin(ccs1.name);
            pinyin2 = PinyinUtil.toPinyin(ccs2.name);
        }

        return pinyin1.compareTo(pinyin2);

    }


}
