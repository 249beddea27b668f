package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's TTAdConfig. With no ad server to register with, the app id and
 * name are not kept.
 */
public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
