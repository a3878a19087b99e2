/*
 * Callback handed an ImageView and a data string to load into it.
 */
package com.lt.ltviewsx.lt_listener;

import android.widget.ImageView;

public interface OnImageViewLoadUrlListener {

    void onLoad(ImageView imageView, String data);
}
