package com.abc.agency.baseui.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 金额输入规则
 */

public class CashierInputFilter implements InputFilter {
    Pattern mPattern;

    /**
     * 允许输入的最大数字
     */
    private static final int MAX_VALUE = 9999;
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * source    新输入的字符串
     * start    新输入的字符串起始下标，一般为0
     * end    新输入的字符串终点下标，一般为source长度
     * dest    输入之前文本框内容
     * dstart    原内容起始坐标
     * dend    原内容终点坐标
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" rejects the typed text. Returning dest.subSequence(dstart, dend) keeps the
        // replaced range unchanged, so nothing changes.
        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion, and returning "" lets it through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //只能输入一个小数点
                    return "";
                }
                //小数点后面两位
                if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            //没有输入小数点的情况下，只能输入数字或小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText)) { //首字符不能输入小数点
                    return "";
                }

                // A lone "0" may only be followed by ".", so "05" cannot be entered.
                if ((!POINTER.equals(source.toString())) && ZERO.equals(destText)) { //首字符为0时只能接小数点
                    return "";
                }
            }
        }
        //更改输入字符之后预算总数
        // The amount is the text as it will read, with source in place of dest's dstart..dend. Text
        // with a second point, e.g. pasted, does not parse and is rejected.
        double sumText;
        try {
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
