/*
 * Holds, in one mutable object, the many sections that a single home response is split into: three
 * ActivityBean slots, three FeatureContent slots, a list of BidRecord, a list of Rank, a
 * UserJifen, a UserVipByADResp and several smaller parts. Each field has a plain getter and setter
 * with no checks, so any section left unset reads back as null, or false for haveBidCount. Getters
 * return the stored list and object references themselves, so edits made through them change this
 * holder.
 */
package com.melvotec.qujingjia.model.bean.home;

import com.melvotec.qujingjia.model.bean.earnpoints.UserVipByADResp;

import java.util.List;

/**
 * Sections that share a type (previous, next and today ActivityBean; play rule, feature and top10
 * rule FeatureContent) are told apart only by field name, so swapping two setters still compiles
 * but mixes up the data.
 */
public class ActiveEntity{
    private ActivityBean previousActivityResp;
    private ActivityBean nextActivityResp;
    private FeatureContent playRuleDetail;
    private List<BidRecord> latestBidResp;
    private ActivityBean todayActivityResp;
    private FeatureContent featureContentResp;
    private UserJifen userJifenResp;
    private Feelings feelingsResp;
    private BillLading userBillLadingResp;
    private ShareContent shareFriendHelpResp;
    /**
     * Kept as a String, unlike the int amounts in UserJifen, so any arithmetic on it needs parsing
     * first.
     */
    private String unlockJifen;
    /**
     * Same name and element type as in TopTenListEntity, so a list taken from there can be stored
     * here with setTop10Resps unchanged.
     */
    private List<Rank> top10Resps;
    private FeatureContent top10RuleDetail;
    private UserVipByADResp userVipResp;
    /**
     * A primitive, so it reads false until set and cannot tell an absent value from an explicit
     * false.
     */
    private boolean haveBidCount;

    public boolean isHaveBidCount() {
        return haveBidCount;
    }

    public void setHaveBidCount(boolean haveBidCount) {
        this.haveBidCount = haveBidCount;
    }

    public UserVipByADResp getUserVipResp() {
        return userVipResp;
    }

    public void setUserVipResp(UserVipByADResp userVipResp) {
        this.userVipResp = userVipResp;
    }

    public FeatureContent getTop10RuleDetail() {
        return top10RuleDetail;
    }

    public void setTop10RuleDetail(FeatureContent top10RuleDetail) {
        this.top10RuleDetail = top10RuleDetail;
    }

    public List<Rank> getTop10Resps() {
        return top10Resps;
    }

    public void setTop10Resps(List<Rank> top10Resps) {
        this.top10Resps = top10Resps;
    }

    public String getUnlockJifen() {
        return unlockJifen;
    }

    public void setUnlockJifen(String unlockJifen) {
        this.unlockJifen = unlockJifen;
    }

    public ShareContent getShareFriendHelpResp() {
        return shareFriendHelpResp;
    }

    public void setShareFriendHelpResp(ShareContent shareFriendHelpResp) {
        this.shareFriendHelpResp = shareFriendHelpResp;
    }

    public BillLading getUserBillLadingResp() {
        return userBillLadingResp;
    }

    public void setUserBillLadingResp(BillLading userBillLadingResp) {
        this.userBillLadingResp = userBillLadingResp;
    }

    public Feelings getFeelingsResp() {
        return feelingsResp;
    }

    public void setFeelingsResp(Feelings feelingsResp) {
        this.feelingsResp = feelingsResp;
    }

    public ActivityBean getPreviousActivityResp() {
        return previousActivityResp;
    }

    public void setPreviousActivityResp(ActivityBean previousActivityResp) {
        this.previousActivityResp = previousActivityResp;
    }

    public ActivityBean getNextActivityResp() {
        return nextActivityResp;
    }

    public void setNextActivityResp(ActivityBean nextActivityResp) {
        this.nextActivityResp = nextActivityResp;
    }

    public FeatureContent getPlayRuleDetail() {
        return playRuleDetail;
    }

    public void setPlayRuleDetail(FeatureContent playRuleDetail) {
        this.playRuleDetail = playRuleDetail;
    }

    public List<BidRecord> getLatestBidResp() {
        return latestBidResp;
    }

    public void setLatestBidResp(List<BidRecord> latestBidResp) {
        this.latestBidResp = latestBidResp;
    }

    public ActivityBean getTodayActivityResp() {
        return todayActivityResp;
    }

    public void setTodayActivityResp(ActivityBean todayActivityResp) {
        this.todayActivityResp = todayActivityResp;
    }

    public FeatureContent getFeatureContentResp() {
        return featureContentResp;
    }

    public void setFeatureContentResp(FeatureContent featureContentResp) {
        this.featureContentResp = featureContentResp;
    }

    public UserJifen getUserJifenResp() {
        return userJifenResp;
    }

    public void setUserJifenResp(UserJifen userJifenResp) {
        this.userJifenResp = userJifenResp;
    }
}
