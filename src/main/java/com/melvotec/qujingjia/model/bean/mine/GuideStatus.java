/*
 * Plain mutable bean holding an int status, an activityId and viewUrl, and a group of Jf-suffixed
 * strings with first-time variants for sign and advert. Every accessor just reads or assigns its
 * own field, so no value is derived from another and nothing ties the first-time variants to their
 * regular counterparts.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class GuideStatus {

    /**
     * Defaults to 0 when never assigned, and the class places no limit on which int values it
     * accepts.
     */
    private int status;
    /**
     * All Jf-suffixed fields are Strings rather than numbers, so code doing arithmetic must parse
     * them and handle null or non-numeric text itself, since they stay null until set.
     */
    private String viewJf;
    private String signJf;
    private String advertJf;
    private String bidJf;
    private String activityId;
    private String viewUrl;
    private String firstSignJf;
    private String firstAdvertJf;

    public String getFirstSignJf() {
        return firstSignJf;
    }

    public void setFirstSignJf(String firstSignJf) {
        this.firstSignJf = firstSignJf;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getViewJf() {
        return viewJf;
    }

    public void setViewJf(String viewJf) {
        this.viewJf = viewJf;
    }

    public String getSignJf() {
        return signJf;
    }

    public void setSignJf(String signJf) {
        this.signJf = signJf;
    }

    public String getAdvertJf() {
        return advertJf;
    }

    public void setAdvertJf(String advertJf) {
        this.advertJf = advertJf;
    }

    public String getFirstAdvertJf() {
        return firstAdvertJf;
    }

    public void setFirstAdvertJf(String firstAdvertJf) {
        this.firstAdvertJf = firstAdvertJf;
    }

    public String getBidJf() {
        return bidJf;
    }

    public void setBidJf(String bidJf) {
        this.bidJf = bidJf;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
