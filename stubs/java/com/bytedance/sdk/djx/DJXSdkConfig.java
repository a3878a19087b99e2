/*
 * Each Builder setter stores one value and returns the builder; build copies them into final
 * fields, so any unset one stays false, zero or null.
 */
package com.bytedance.sdk.djx;

/**
 * Stand-in for the DJX SDK's start settings: keeps what the app sets.
 */
public final class DJXSdkConfig {
    public final boolean debug;
    public final boolean disableABTest;
    public final boolean newUser;
    public final int aliveSeconds;
    public final IDJXPrivacyController privacyController;

    private DJXSdkConfig(Builder b) {
        debug = b.debug;
        disableABTest = b.disableABTest;
        newUser = b.newUser;
        aliveSeconds = b.aliveSeconds;
        privacyController = b.privacyController;
    }

    public static final class Builder {
        private boolean debug;
        private boolean disableABTest;
        private boolean newUser;
        private int aliveSeconds;
        private IDJXPrivacyController privacyController;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder disableABTest(boolean disableABTest) {
            this.disableABTest = disableABTest;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public Builder aliveSeconds(int aliveSeconds) {
            this.aliveSeconds = aliveSeconds;
            return this;
        }

        public Builder privacyController(IDJXPrivacyController privacyController) {
            this.privacyController = privacyController;
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
