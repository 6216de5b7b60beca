/*
 * Turns each Chinese character of a string into the lowercase first letter of its pinyin and
 * leaves ASCII as it is. A character is looked up first in a short list of place-name characters.
 * If it is not there, its GB2312 row-and-position code is matched against the letter ranges of the
 * level-one block. A character found by neither lookup is copied unchanged.
 */
package com.obrerio.hyc.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，供城市列表按字母排序和索引。
 * <p>
 * GB2312 一级汉字按拼音排列，按区位码区间即可得到首字母；二级汉字按部首排列，只收录了地名里
 * 常见的几个。结果只有每个汉字拼音的首字母（小写），不是完整拼音；字母和数字原样保留，
 * 查不到的字也原样保留（调用方会把它归到“#”）。
 */
public class CharacterParser {

    /** 一级汉字各首字母的起始区位码，最后一项是一级汉字的结束位置。 */
    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * LETTERS[i] covers codes from SEC_POS[i] up to, but not including, SEC_POS[i + 1], which is
     * why it has one entry fewer.
     */
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    /** 地名中常见的二级汉字及多音字（按地名读音），每项“字母:汉字”。 */
    private static final String[] EXTRA = {
            "a:岙", "b:亳", "c:岑茌重", "d:儋砀", "g:莞珙藁", "h:邗珲", "j:泾莒鄄", "k:岢",
            "l:泸漯崂醴溧涞耒阆栾", "m:岷汨渑", "p:濮邳郫鄱", "q:衢淇邛綦蕲", "s:睢泗嵊歙沭",
            "t:郯洮滕", "w:婺", "x:盱荥浔岫", "y:兖鄞郓沅颍邕黟", "z:圳涿"};

    private static CharacterParser instance;

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 返回每个汉字拼音首字母组成的串，例如“北京”得到“bj”。空串或 null 得到空串。
     */
    public String getSelling(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                char letter = firstLetter(c);
                sb.append(letter != 0 ? letter : c);
            }
        }
        return sb.toString();
    }

    /**
     * 单个汉字的拼音首字母，查不到时返回 0。
     */
    private char firstLetter(char c) {
        // The list is checked before GB2312, so its readings win, and the first entry that holds
        // the character decides; searching from index 2 skips the letter and colon at the head of
        // each entry.
        for (String entry : EXTRA) {
            if (entry.indexOf(c, 2) >= 0) {
                return entry.charAt(0);
            }
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        // Subtracting 160 from each byte gives the row and the position: bytes 0xB1 0xB1 give 17 *
        // 100 + 17 = 1717, which lies in [1637, 1833) and so gives 'b'; codes outside 1601 to 5589
        // match no range.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= SEC_POS[i] && code < SEC_POS[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
