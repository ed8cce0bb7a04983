// Stand-in for the ad SDK (not rebuilt here): one ad request (placement code id and the size in
// dp the splash view is laid out at).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final float width;
    private final float height;

    private AdSlot(String codeId, float width, float height) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }

    public String getCodeId() {
        return codeId;
    }

    public float getExpressViewAcceptedWidth() {
        return width;
    }

    public float getExpressViewAcceptedHeight() {
        return height;
    }

    public static class Builder {
        private String codeId;
        private float width;
        private float height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, width, height);
        }
    }
}
