/*
 * Orders Contact, GroupInfo or ScoreGroup objects by the strings PinyinUtil.toPinyin returns for
 * their names, compared lexicographically. The type of the first argument decides how both
 * arguments are cast, so the list must hold a single type or a ClassCastException follows.
 */
package app.sort;

import app.model.ScoreGroup;
import app.model.GroupInfo;
import app.model.Contact;

import java.util.Comparator;

public class MixedItemComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {

        String pinyin1 = "";
        String pinyin2 = "";


        if (object1 instanceof Contact) {

            Contact Contactor1 = (Contact) object1;
            Contact Contactor2 = (Contact) object2;

            pinyin1 = PinyinUtil.toPinyin(Contactor1.name);
            pinyin2 = PinyinUtil.toPinyin(Contactor2.name);
        }


        else if (object1 instanceof GroupInfo) {

            GroupInfo ccg1 = (GroupInfo) object1;
            GroupInfo ccg2 = (GroupInfo) object2;

            pinyin1 = PinyinUtil.toPinyin(ccg1.name);
            pinyin2 = PinyinUtil.toPinyin(ccg2.name);
        }

        else if (object1 instanceof ScoreGroup) {

            ScoreGroup ccs1 = (ScoreGroup) object1;
            ScoreGroup ccs2 = (ScoreGroup) object2;

            pinyin1 = PinyinUtil.toPinyin(ccs1.name);
            pinyin2 = PinyinUtil.toPinyin(ccs2.name);
        }

        // For any other type both strings stay empty, so the objects compare as equal.
        return pinyin1.compareTo(pinyin2);

    }


}
