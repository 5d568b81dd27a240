/*
 * Orders IndexItem objects by the integer value of their trimmed pollOptionId, so " 9" comes
 * before "10", where plain string order would put "10" first.
 */
package app.sort;

import app.model.IndexItem;

import java.util.Comparator;

public class ItemIndexComparator implements Comparator {

    /**
     * 把对象大小转换为整形大小，比较
     *
     * @param item1 第一个对象
     * @param item2 第二个对象
     * @return 比较结果
     */
    public int compareByIndex(IndexItem item1, IndexItem item2) {

        // Each side is parsed twice, and a blank or non-numeric id throws NumberFormatException
        // out of the sort.
        if (Integer.valueOf(item1.pollOptionId.trim()) > Integer.valueOf(item2.pollOptionId.trim()))
            return 1;
        else if (Integer.valueOf(item1.pollOptionId.trim()) < Integer.valueOf(item2.pollOptionId.trim()))
            return -1;
        else
            return 0;
    }

    @Override
    public int compare(Object object1, Object object2) {
        IndexItem item1 = (IndexItem) object1;
        IndexItem item2 = (IndexItem) object2;

        return compareByIndex(item1, item2);
    }


}
