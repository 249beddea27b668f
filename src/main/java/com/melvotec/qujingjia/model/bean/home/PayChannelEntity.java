/*
 * Wraps a single List of PayChannel, stored and returned by reference, null until set.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.util.List;

/**
 * 支付渠道实体
 */
public class PayChannelEntity {
    private List<PayChannel> payTypes;

    public List<PayChannel> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PayChannel> payTypes) {
        this.payTypes = payTypes;
    }
}
