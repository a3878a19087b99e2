package com.vallalix.skits.utils

import com.bytedance.sdk.djx.IDJXAdListener

/**
 * The app's ad listener, with an optional listener to hand on to.
 */
class DefaultAdListener(val listener: IDJXAdListener?) : IDJXAdListener()
