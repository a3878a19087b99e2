/** Stand-in for the tab library's FragPageAdapterVp2: written from the app's calls. */
package com.cy.tablayoutniubility;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** ViewPager2 page adapter with one fragment per data item; also describes the tabs. */
public abstract class FragPageAdapterVp2<T> extends FragmentStateAdapter {

    private final List<T> list = new ArrayList<>();

    public FragPageAdapterVp2(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void add(List<T> data) {
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragment(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract Fragment createFragment(T data, int position);

    public abstract int getTabLayoutID(int position, T data);

    public abstract void bindDataToTab(TabViewHolder holder, int position, T data, boolean isSelect);

    /** Called while swiping between two adjacent pages; does nothing by default. */
    public void onTabScrolled(TabViewHolder holderOut, int positionOut, boolean isSelectOut,
                              float movePercentOut, TabViewHolder holderIn, int positionIn,
                              boolean isSelectIn, float movePercentIn) {
    }
}
