/*
 * Vets each edit of a money field. Returning "" or the replaced text refuses the change, and
 * returning null accepts the source unchanged.
 */
package com.zensabex.cdt.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银数字格式限制
 *
 * 1. 只能输入限定小数位数的金额，且金额不能超过最大值。
 * 2. 第一位不能为.
 * 3. 只能输入数字和小数点
 */

public class CashierInputFilter implements InputFilter {
    /**
     * 小数最多位数，默认两位
     */
    private int POINTER_LENGTH = 2;
    /**
     * 最大值
     */
    private final static int MAX_VALUE = 1000000;
    /**
     * 小数点
     */
    private final static String POINTER = ".";
    /**
     * 零
     */
    private static final String ZERO = "0";

    public CashierInputFilter(){}

    public CashierInputFilter(int pointerLength){
        POINTER_LENGTH = pointerLength;
    }

    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)){
            // An empty source is a deletion; returning "" lets it go through.
            return "";
        }
        //验证非数字或者小数点的情况
        Matcher matcher = numberPattern.matcher(source);
        if(destText.contains(POINTER)){
            if(!matcher.matches()){
                return "";
            }else{
                if(POINTER.equals(sourceText)){ //已经存在小数点的情况下，不能再输入小数点
                    return "";
                }
            }
            //验证小数位精度
            int index = destText.indexOf(POINTER);
            // Counts from the point to the end of the edit: with dest "12.34" and typing at the
            // end, dend is 5 and index 2, so length 3 exceeds 2 and the edit is refused.
            int length = dend - index;
            if(length > POINTER_LENGTH){
                return dest.subSequence(dstart, dend);
            }
        }else{
            //验证非数字或者小数点的情况
            if(!matcher.matches()){
                return "";
            }else{
                if(POINTER.equals(sourceText) && TextUtils.isEmpty(destText)){  //首位不能输入小数点
                    return "";
                }
                // After a lone 0 only a point may follow, so "0" then "5" is refused while "0"
                // then "." gives "0.".
                if (ZERO.equals(destText) && !POINTER.equals(sourceText)){
                    return "";
                }
            }
        }
        //验证输入数字大小
        double sumText;
        try {
            // The source is appended to dest for this check regardless of cursor position:
            // "999999" plus "9" parses to 9999999, above MAX_VALUE, so the edit is refused.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        if(sumText > MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
