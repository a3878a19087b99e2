/** Stand-in for the tab library's TabLayoutScroll: written from the app's calls. */
package com.cy.tablayoutniubility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** Horizontally scrolling strip of tab views. */
public class TabLayoutScroll extends HorizontalScrollView {

    private final LinearLayout strip;

    public TabLayoutScroll(Context context) {
        this(context, null);
    }

    public TabLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    LinearLayout getStrip() {
        return strip;
    }

    void addTab(View tab) {
        strip.addView(tab);
    }

    View getTabAt(int index) {
        return index >= 0 && index < strip.getChildCount() ? strip.getChildAt(index) : null;
    }

    /** Scrolls (after layout) so that the tab at index is centred as far as possible. */
    void scrollToTab(int index) {
        final View tab = getTabAt(index);
        if (tab == null) {
            return;
        }
        post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
    }
}
