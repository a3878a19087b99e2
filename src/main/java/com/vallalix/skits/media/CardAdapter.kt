/*
 * Contract supplying a card count, a base elevation and the card view at each position.
 */
package com.vallalix.skits.media

import androidx.cardview.widget.CardView

interface CardAdapter {
    fun getCount(): Int
    fun getBaseElevation(): Float
    fun getCardViewAt(position: Int): CardView?

    companion object {
        const val MAX_ELEVATION_FACTOR = 8
    }
}
