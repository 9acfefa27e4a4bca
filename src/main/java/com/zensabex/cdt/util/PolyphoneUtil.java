/*
 * Holds a fixed table from polyphonic surname characters to the uppercase initial of their surname
 * reading, built once when the class loads; callers test with IsPolyphone before reading the
 * letter.
 */
package com.zensabex.cdt.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 多音字姓氏的首字母，如“曾”作姓读 Zeng
 */
public class PolyphoneUtil {
    private static final Map<String, String> SURNAMES = new HashMap<>();

    static {
        String[][] table = {{"曾", "Z"}, {"单", "S"}, {"解", "X"}, {"仇", "Q"}, {"朴", "P"}, {"查", "Z"},
                {"区", "O"}, {"覃", "Q"}, {"翟", "Z"}, {"乐", "Y"}, {"缪", "M"}, {"长", "C"}, {"沈", "S"},
                {"重", "C"}, {"盖", "G"}, {"任", "R"}, {"尉", "Y"}, {"秘", "B"}, {"繁", "P"}, {"员", "Y"}};
        for (String[] row : table) {
            SURNAMES.put(row[0], row[1]);
        }
    }

    public static boolean IsPolyphone(String str) {
        return SURNAMES.containsKey(str);
    }

    public static String getFirstChar(String str) {
        // Returns null for any key not in the table, including strings of more than one character.
        return SURNAMES.get(str);
    }
}
