/*
 * A PageEntity of BidRecord items that also carries an extra totalSize count from the reply.
 */
package com.melvotec.qujingjia.model.bean.home;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class BidListEntity extends PageEntity<BidRecord> {
    private int totalSize;

    public int getTotalSize() {
        return totalSize;
    }
}
