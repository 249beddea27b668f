/*
 * Reward type and amount, fixed at creation, given to onRewarded.
 */
package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' reward item.
 */
public class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
