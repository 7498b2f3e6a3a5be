/* Stand-in for ByteDance Pangle ads (com.bytedance.sdk.openadsdk): what ad a load asks for; with no ad service the
   request's settings are not needed. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private AdSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
