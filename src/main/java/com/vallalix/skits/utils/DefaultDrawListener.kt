package com.vallalix.skits.utils

import com.bytedance.sdk.djx.IDJXDrawListener

/**
 * The app's draw listener, with an optional listener to hand on to.
 */
class DefaultDrawListener(val listener: IDJXDrawListener?) : IDJXDrawListener()
