package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for a DJX widget: a fragment the app places itself.
 */
public interface IDJXWidget {
    Fragment getFragment();

    void destroy();
}
