/*
 * Holds a page of MyBidActivities items that also carries a search string alongside the paging
 * fields.
 */
package com.melvotec.qujingjia.model.bean.mybid;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class MyBidActivitiesEntity extends PageEntity<MyBidActivities> {
    private String search;

    public String getSearch() {
        return search;
    }
}
