/** Stand-in for the tab library's TabViewHolder: written from the app's calls. */
package com.cy.tablayoutniubility;

import android.util.SparseArray;
import android.view.View;

/** Wraps one tab's root view and caches lookups by id. */
public class TabViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    TabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    View getItemView() {
        return itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }
}
