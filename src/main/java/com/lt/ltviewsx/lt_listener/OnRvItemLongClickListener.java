/*
 * Callback receiving the long-pressed view and its list position.
 */
package com.lt.ltviewsx.lt_listener;

import android.view.View;

public interface OnRvItemLongClickListener {

    void onItemLongClick(View view, int position);
}
