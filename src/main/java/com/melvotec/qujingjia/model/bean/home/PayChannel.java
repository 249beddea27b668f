/*
 * A read-only bean for one payment choice: a type code string, a display name and an icon.
 */
package com.melvotec.qujingjia.model.bean.home;

public class PayChannel {
    private String type;
    private String typeName;
    private String icon;

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIcon() {
        return icon;
    }
}
