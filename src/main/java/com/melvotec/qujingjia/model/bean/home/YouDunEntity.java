/*
 * Holds three strings, partnerOrderId, sign and signTime, with plain accessors; sign is stored as
 * given and nothing here computes it or checks it against the other two.
 */
package com.melvotec.qujingjia.model.bean.home;

/**
 * 有盾
 */
public class YouDunEntity {

    private String partnerOrderId;
    private String sign;
    private String signTime;

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setPartnerOrderId(String partnerOrderId) {
        this.partnerOrderId = partnerOrderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getPartnerOrderId() {
        return partnerOrderId;
    }

    public String getSign() {
        return sign;
    }
}
