/*
 * Callback receiving the clicked view and its list position.
 */
package com.lt.ltviewsx.lt_listener;

import android.view.View;

public interface OnRvItemClickListener {

    void onItemClick(View view, int position);
}
