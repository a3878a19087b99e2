/** Stand-in for the tab library's TabMediatorVp2: written from the app's calls. */
package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

/** Links a TabLayoutScroll to a ViewPager2: selection and swipe progress drive the tabs. */
public class TabMediatorVp2<T> {

    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager2;

    public TabMediatorVp2(TabLayoutScroll tabLayout, ViewPager2 viewPager2) {
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    public TabAdapter<T> setAdapter(final FragPageAdapterVp2<T> adapter) {
        viewPager2.setAdapter(adapter);
        final TabAdapter<T> tabAdapter = new TabAdapter<>(tabLayout, viewPager2, adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.select(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                TabViewHolder left = tabAdapter.getHolder(position);
                TabViewHolder right = tabAdapter.getHolder(position + 1);
                if (offset <= 0 || left == null || right == null) {
                    return;
                }
                int current = viewPager2.getCurrentItem();
                boolean leftSelected = current == position;
                boolean rightSelected = current == position + 1;
                if (leftSelected) {
                    adapter.onTabScrolled(left, position, true, 1 - offset,
                            right, position + 1, rightSelected, offset);
                } else {
                    adapter.onTabScrolled(right, position + 1, rightSelected, offset,
                            left, position, false, 1 - offset);
                }
            }
        });
        return tabAdapter;
    }
}
