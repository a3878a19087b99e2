package com.bytedance.sdk.dp;

import android.app.Application;

/**
 * Stand-in for the DP SDK's start settings: keeps what the app sets.
 */
public final class DPSdkConfig {
    public final boolean debug;
    public final LuckConfig luckConfig;
    public IDPPrivacyController privacyController;

    private DPSdkConfig(Builder b) {
        debug = b.debug;
        luckConfig = b.luckConfig;
    }

    public void setPrivacyController(IDPPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public static final class LuckConfig {
        public Application application;
        public boolean enableLuck;

        public LuckConfig application(Application application) {
            this.application = application;
            return this;
        }

        public LuckConfig enableLuck(boolean enableLuck) {
            this.enableLuck = enableLuck;
            return this;
        }
    }

    public static final class Builder {
        private boolean debug;
        private LuckConfig luckConfig;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            this.luckConfig = luckConfig;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
