/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): the SDK settings; the stand-in needs none of them. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public Builder asyncInit(boolean async) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
