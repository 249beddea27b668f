/*
 * A read-only bean for a delivery address: consignee, phone, area text, street address and
 * areaIds. Because it is Serializable, it can travel whole inside an Intent extra between screens.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.io.Serializable;

public class UserAddress implements Serializable {
    private String consignee;
    private String phone;
    private String area;
    private String address;
    private String areaIds;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaIds() {
        return areaIds;
    }
}
