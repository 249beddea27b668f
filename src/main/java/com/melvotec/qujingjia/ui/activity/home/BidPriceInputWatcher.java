/*
 * Cleans up the bid amount typed into bidPriceEt after each edit and copies it into
 * activity.jifen. Each correction is written back with setText, which runs this watcher again on
 * the corrected text, so each rule sees the output of the one before.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.text.Editable;
import android.text.TextWatcher;

//金额输入框
class BidPriceInputWatcher implements TextWatcher {

    final BidPriceActivity activity;

    BidPriceInputWatcher(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text goes into a shared field that every later check reads and rewrites.
        activity.jifen = s.toString().trim();
        //&有两个以上的点不能输入
        if (activity.jifen.contains(".")) {
            // With more than one dot, the last character is dropped, e.g. "1.2." becomes "1.2".
            if (activity.jifen.indexOf(".") != activity.jifen.lastIndexOf(".")) {
                activity.jifen = activity.jifen.substring(0, activity.jifen.length() - 1);
                activity.bidPriceEt.setText(activity.jifen);
                activity.bidPriceEt.setSelection(activity.bidPriceEt.getText().length());
            }
            //&限制小数点后面只能2位
            if ((activity.jifen.length() - 1 - activity.jifen.indexOf(".")) > 2) {
                // Keeps at most two digits after the dot: "12.345" gives 6-1-2=3 decimals, so it
                // is cut to substring(0, 5) = "12.34".
                activity.jifen = activity.jifen.substring(0, activity.jifen.indexOf(".") + 3);
                activity.bidPriceEt.setText(activity.jifen);
                activity.bidPriceEt.setSelection(activity.bidPriceEt.getText().length());
            }
        }
        // A lone "." becomes "0.".
        if (activity.jifen.equals(".")) {//&如果第一位是.则前面加上0.
            activity.jifen = "0" + activity.jifen;
            activity.bidPriceEt.setText(activity.jifen);
            activity.bidPriceEt.setSelection(activity.bidPriceEt.getText().length());
        }
        // A leading zero followed by more text: "0.5" is left as is, while "05" or "00" is
        // replaced by "0"; jifen is updated by the re-entered call.
        if (activity.jifen.startsWith("0")//&如果第一位几位是0时或者说如果说已经出现对于不是“0.”这种情况就只留一个0
                && activity.jifen.length() > 1) {
            if (activity.jifen.substring(1, 2).equals(".")) {
                return;
            } else {
                activity.bidPriceEt.setText(activity.jifen.subSequence(0, 1));
                activity.bidPriceEt.setSelection(activity.bidPriceEt.getText().length());
                return;
            }
        }
    }
}
