/*
 * Orders Brand objects by keyName in three ranks: "@" first, ordinary keys next, "#" last. Within
 * a rank it falls back to String.compareTo. A null keyName sorts as "#".
 */
package com.obrerio.hyc.utils;

import com.obrerio.hyc.bean.brand.Brand;

import java.util.Comparator;

/**
 * 按 keyName（首字母）排序品牌：“@”在最前，“#”在最后，其余按字母顺序。同一字母的保持原顺序。
 */
public class PinyinComparator implements Comparator<Brand> {

    @Override
    public int compare(Brand o1, Brand o2) {
        String k1 = o1.getKeyName() == null ? "#" : o1.getKeyName();
        String k2 = o2.getKeyName() == null ? "#" : o2.getKeyName();
        int r1 = rank(k1);
        int r2 = rank(k2);
        if (r1 != r2) {
            // Ranks are only 0, 1 or 2, so the subtraction cannot overflow.
            return r1 - r2;
        }
        // compareTo works by UTF-16 code unit, so "B" sorts before "a". Equal keys return 0, so a
        // stable sort keeps their input order.
        return k1.compareTo(k2);
    }

    private static int rank(String key) {
        if ("@".equals(key)) {
            return 0;
        }
        return "#".equals(key) ? 2 : 1;
    }
}
