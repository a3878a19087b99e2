package com.vallalix.skits.utils

import com.bytedance.sdk.djx.IDJXDramaUnlockListener

/**
 * The app's unlock listener: lockSet episodes per unlock, and an optional listener to hand on to.
 */
class DefaultDramaUnlockListener(val lockSet: Int, val listener: IDJXDramaUnlockListener?) : IDJXDramaUnlockListener()
