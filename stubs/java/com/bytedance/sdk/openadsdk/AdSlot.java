package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's ad request: keeps what the app sets (the stand-in serves no ad).
 */
public final class AdSlot {
    public String codeId;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
