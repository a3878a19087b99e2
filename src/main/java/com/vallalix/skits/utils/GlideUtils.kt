package com.vallalix.skits.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.vallalix.skits.common.Constant

object GlideUtils {
    /**
     * Loads the image as a circle of Constant.HEAD_IMG_SIZE px.
     */
    @JvmStatic
    fun loadHeadGroupCircularImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).override(Constant.HEAD_IMG_SIZE).circleCrop().into(imageView)
    }
}
