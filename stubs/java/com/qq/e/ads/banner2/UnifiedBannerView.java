package com.qq.e.ads.banner2;

/**
 * Stand-in for the GDT ad SDK's banner view. The app never creates one; it only destroys the one
 * it would hold.
 */
public class UnifiedBannerView {

    public void destroy() {
    }
}
