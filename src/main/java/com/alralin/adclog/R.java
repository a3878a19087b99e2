package com.alralin.adclog;

/**
 * Generate resource constants
 *
 */
public final class R {

    private R() {}

    /** Constants for string */
    public static final class string {
        public static final int app_name = 2131623976;
        public static final int just_now = 2131624161;
        public static final int minutes_ago = 2131624164;
        public static final int hours_ago = 2131624160;

        private string() {}
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131099934;
        public static final int mohist_utility_large_pad_min_width = 2131099935;

        private dimen() {}
    }
}
