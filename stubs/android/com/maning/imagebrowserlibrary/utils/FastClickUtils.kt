// Stand-in for the com.maning image browser (not served).
package com.maning.imagebrowserlibrary.utils

import android.os.SystemClock

object FastClickUtils {
    private var lastClick = -1000L

    /** True for a call within a second of the one before. */
    fun isFastClick() = SystemClock.uptimeMillis().let { now -> (now - lastClick < 1000).also { lastClick = now } }
}
