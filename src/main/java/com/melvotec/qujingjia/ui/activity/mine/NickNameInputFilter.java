/*
 * Blocks nickname edits that contain any character other than ASCII letters, digits or CJK
 * ideographs from U+4E00 to U+9FA5, and shows a toast on the owning activity when it does so.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NickNameInputFilter implements InputFilter {
    final SetNickNameActivity activity;
    Pattern pattern;

    NickNameInputFilter(SetNickNameActivity a) {
        activity = a;
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        pattern = Pattern.compile(regEx);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = pattern.matcher(source);
        // Returning null keeps the edit as typed, while an empty string drops the whole inserted
        // text, so pasting "ab!" inserts nothing.
        if (!matcher.find()) {
            return null;
        }

        activity.showToast("昵称只能有汉字、字母和数字组成");
        return "";
    }
}
