/*
 * Pairs a message type with its count. It is Serializable because UserDetailEntity, which is
 * Serializable, holds a list of these.
 */
package com.melvotec.qujingjia.model.bean.mine;

import java.io.Serializable;

public class Messages implements Serializable {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
