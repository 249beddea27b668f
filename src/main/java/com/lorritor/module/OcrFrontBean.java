/*
 * Holds the ID card front recognition request in a single body, created with the bean, whose
 * fields callers fill in before use.
 */
package com.lorritor.module;

/** Request of ID card front recognition. */
public class OcrFrontBean {
    public RequstBody body = new RequstBody();

    public static class RequstBody {
        public int sdk_fail_times;
        public String idcard_front_photo;
        public String idcard_portrait_photo;
        public boolean hide_sensitive;
        public String extension_info;
        public String sdk_expend_time;
    }
}
