/*
 * A read-only bean for one user's posted feelings: who posted it and when, the text, the picture
 * urls, and the activity's id, type, stage, goods name and bided price. Because it is
 * Serializable, it can be passed whole to another screen through an Intent extra or a Bundle.
 */
package com.melvotec.qujingjia.model.bean.home;

import java.io.Serializable;
import java.util.List;

public class Feelings implements Serializable {
    private String activityId;
    private int type;
    private String avatar;
    private String nickName;
    private String feelingsTime;
    private String feelings;
    /**
     * Picture links arrive as a list of strings in the order the reply gives them.
     */
    private List<String> pics;
    private int stage;
    private String goodName;
    private double bidedPrice;

    public String getActivityId() {
        return activityId;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFeelingsTime() {
        return feelingsTime;
    }

    public String getFeelings() {
        return feelings;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getStage() {
        return stage;
    }

    public String getGoodName() {
        return goodName;
    }

    public double getBidedPrice() {
        return bidedPrice;
    }
}
