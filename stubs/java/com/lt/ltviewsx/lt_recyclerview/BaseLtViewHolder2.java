/** Stand-in for the recycler library's BaseLtViewHolder2: written from the app's calls. */
package com.lt.ltviewsx.lt_recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Plain holder; the app reaches its views through itemView. */
public class BaseLtViewHolder2 extends RecyclerView.ViewHolder {

    public BaseLtViewHolder2(@NonNull View itemView) {
        super(itemView);
    }
}
