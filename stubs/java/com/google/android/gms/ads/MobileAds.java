package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import stubs.PlaceholderAd;

/**
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads 17): initialising needs no server
 * and has no mediation adapters; the rewarded video ad shows a placeholder.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        PlaceholderAd.post(() -> listener.onInitializationComplete(new InitializationStatus()), 0);
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
