/*
 * Implements the drama service with one eagerly created shared instance; getDramaTabFragment
 * builds a new DramaTabFragment on every call.
 */
package com.vallalix.skits.media

import android.content.Context

import androidx.fragment.app.Fragment

import com.vallalix.skits.fragment.DramaTabFragment

class DramaServiceImpl : IDramaService {
    override fun getDramaTabFragment(): Fragment = DramaTabFragment()

    override fun startDramaActivity(context: Context) {

    }

    companion object {
        private val instance = DramaServiceImpl()
        fun getInstance() = instance
    }
}
