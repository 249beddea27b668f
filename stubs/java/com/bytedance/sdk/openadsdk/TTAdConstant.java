package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's TTAdConstant.
 */
public class TTAdConstant {
    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** An ad whose click opens a landing page: what the placeholder ads report. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;
}
