/*
 * Carries the fields of a WeChat Pay pre-order answer as strings plus a long timestamp. The fields
 * are set only by deserialization and read through getters, and nothing here checks them.
 */
package com.melvotec.qujingjia.model.bean.home;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预下单
 */
public class WechatPrepareEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    /**
     * "package" is a Java keyword, so the field takes another name and the annotation maps the
     * JSON key "package" onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
