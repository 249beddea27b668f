package com.qq.e.comm.pi;

import android.content.Context;
import android.view.View;

import stubs.PlaceholderAd;

/**
 * Stand-in for the GDT ad SDK's POFactory, which makes the ad cores: here the placeholder ad view.
 */
public class POFactory {

    public View getADView(Context context) {
        return PlaceholderAd.view(context, "广点通广告 · 点击关闭");
    }
}
