/*
 * The home-page payload in one object: today's, yesterday's and tomorrow's activity, four feature
 * blocks, lists of ended activities, user feelings and share content, and a vipLevel number. Every
 * field is read-only through its getter.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.util.List;

public class ActivityHomeEntity {
    private ActivityBean todayActivity;
    private ActivityBean yesterdayActivity;
    private ActivityBean tomorrowActivity;
    /**
     * There are four separately named slots rather than a list, so each feature block has a fixed
     * position and a missing one is simply an unset field.
     */
    private FeatureContent featureContent1;
    private FeatureContent featureContent2;
    private FeatureContent featureContent3;
    private FeatureContent featureContent4;
    private List<ActivityBean> endActivityList;
    private List<Feelings> feelingsRespList;
    private List<ShareContent> shareContentRespList;
    private int vipLevel;

    public ActivityBean getTodayActivity() {
        return todayActivity;
    }

    public ActivityBean getYesterdayActivity() {
        return yesterdayActivity;
    }

    public ActivityBean getTomorrowActivity() {
        return tomorrowActivity;
    }

    public FeatureContent getFeatureContent1() {
        return featureContent1;
    }

    public FeatureContent getFeatureContent2() {
        return featureContent2;
    }

    public FeatureContent getFeatureContent3() {
        return featureContent3;
    }

    public FeatureContent getFeatureContent4() {
        return featureContent4;
    }

    public List<ActivityBean> getEndActivityList() {
        return endActivityList;
    }

    public List<Feelings> getFeelingsRespList() {
        return feelingsRespList;
    }

    public List<ShareContent> getShareContentRespList() {
        return shareContentRespList;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
