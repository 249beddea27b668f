/*
 * Holds the ID card back recognition request; callers fill the fields of the body that is created
 * with each bean.
 */
package com.lorritor.module;

/** Request of ID card back recognition. */
public class OcrBackBean {
    public RequstBody body = new RequstBody();

    public static class RequstBody {
        public int sdk_fail_times;
        public String idcard_back_photo;
        public String extension_info;
        public String sdk_expend_time;
    }
}
