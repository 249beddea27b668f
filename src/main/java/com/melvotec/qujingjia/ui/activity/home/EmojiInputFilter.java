/*
 * Blocks text with disallowed characters on the feelings page and shows a toast when it does.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填写心得页禁止输入表情或特殊字符
 */
class EmojiInputFilter implements InputFilter {
    final WriteFeelingsActivity activity;//对WriteFeelingsActivity的引用
    Pattern filterPattern;

    EmojiInputFilter(final WriteFeelingsActivity activity) {
        this.activity = activity;
        // A negated class: it matches any character that is not an ASCII letter, a digit, a CJK
        // character in U+4E00–U+9FA5, an underscore, a hyphen, or one of the listed full-width
        // punctuation marks and brackets.
        filterPattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_\\-，。；！？《》（）：【】{}\\[\\]]");//过滤规则
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = filterPattern.matcher(source);
        // The whole source is scanned. Returning null keeps the input, while "" drops all of it,
        // so one bad character discards the entire paste.
        if (!matcher.find()) {//未发现匹配字符
            return null;
        } else {
            activity.showToast("不能输入表情和特殊字符");
            return "";
        }
    }
}
