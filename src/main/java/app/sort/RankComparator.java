package app.sort;

import model.Contactor;

import java.util.Comparator;

public class RankComparator implements Comparator {

    /**
     * 把对象大小转换为整形大小，比较
     *
     * @param Contact1 第一个联系人
     * @param Contact2 第二个联系人
     * @return 比较结果
     */
    public int compareByRank(Contactor Contact1, Contactor Contact2) {

        if (Integer.valueOf(Contact1.rank.trim()) > Integer.valueOf(Contact2.rank.trim()))
            return 1;
        else
            return -1;
    }

    @Override
    public int compare(Object object1, Object object2) {
        Contactor Contact1 = (Contactor) object1;
        Contactor Contact2 = (Contactor) object2;

        return compareByRank(Contact1, Contact2);
    }


}
