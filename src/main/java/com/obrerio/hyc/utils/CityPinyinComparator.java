/*
 * Orders cities by their first-letter string, counting a null one as "#"; every "#" city sorts
 * after all others, two "#" cities compare equal, and the rest follow String.compareTo.
 */
package com.obrerio.hyc.utils;

import com.obrerio.hyc.bean.CityList;

import java.util.Comparator;

/**
 * 按首字母排序城市，“#”（非字母开头）排在最后。首字母相同的保持原顺序。
 */
public class CityPinyinComparator implements Comparator<CityList.CityListByKey.City> {

    @Override
    public int compare(CityList.CityListByKey.City o1, CityList.CityListByKey.City o2) {
        String c1 = o1.getFirstChar() == null ? "#" : o1.getFirstChar();
        String c2 = o2.getFirstChar() == null ? "#" : o2.getFirstChar();
        boolean other1 = "#".equals(c1);
        boolean other2 = "#".equals(c2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return c1.compareTo(c2);
    }
}
