/** Stand-in for the tab library's TabAdapter: written from the app's calls. */
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/** Builds the tab views in a TabLayoutScroll; tab i selects page i of the ViewPager2. */
public class TabAdapter<T> {

    private final TabLayoutScroll tabLayout;
    private final ViewPager2 viewPager2;
    private final FragPageAdapterVp2<T> pageAdapter;
    private final List<T> data = new ArrayList<>();
    private final List<TabViewHolder> holders = new ArrayList<>();

    TabAdapter(TabLayoutScroll tabLayout, ViewPager2 viewPager2, FragPageAdapterVp2<T> pageAdapter) {
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
        this.pageAdapter = pageAdapter;
    }

    public void add(List<T> items) {
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        for (T item : items) {
            final int position = data.size();
            View tab = inflater.inflate(pageAdapter.getTabLayoutID(position, item),
                    tabLayout.getStrip(), false);
            tabLayout.addTab(tab);
            TabViewHolder holder = new TabViewHolder(tab);
            data.add(item);
            holders.add(holder);
            pageAdapter.bindDataToTab(holder, position, item, position == viewPager2.getCurrentItem());
            tab.setOnClickListener(v -> viewPager2.setCurrentItem(position));
        }
    }

    /** Re-binds every tab for the newly selected page and scrolls that tab into view. */
    void select(int selected) {
        for (int i = 0; i < holders.size(); i++) {
            pageAdapter.bindDataToTab(holders.get(i), i, data.get(i), i == selected);
        }
        tabLayout.scrollToTab(selected);
    }

    TabViewHolder getHolder(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }
}
