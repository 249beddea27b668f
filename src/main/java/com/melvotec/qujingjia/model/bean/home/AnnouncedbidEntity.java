/*
 * Pairs one ActivityBean with a list of ActivityBean, both held by reference with plain accessors;
 * either reads null until set.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.util.List;

public class AnnouncedbidEntity {
    private ActivityBean previousActivityResp;
    /**
     * The list is stored and returned as given, with no copy or ordering applied here.
     */
    private List<ActivityBean> historyActivityRespList;

    public ActivityBean getPreviousActivityResp() {
        return previousActivityResp;
    }

    public void setPreviousActivityResp(ActivityBean previousActivityResp) {
        this.previousActivityResp = previousActivityResp;
    }

    public List<ActivityBean> getHistoryActivityRespList() {
        return historyActivityRespList;
    }

    public void setHistoryActivityRespList(List<ActivityBean> historyActivityRespList) {
        this.historyActivityRespList = historyActivityRespList;
    }
}
