// Stand-in for the ad SDK (not rebuilt here): the app settings handed to TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the builder's app id and name; nothing here reads them back.
 */
public final class TTAdConfig {
    private final String appId;
    private final String appName;

    private TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, appName);
        }
    }
}
