/*
 * Page indicator drawn as a line of dot characters.
 */
package com.solsabex.client.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class OvalIndicator(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setupWithViewPager(count: Int, index: Int) {
        // Count 3 with index 0 gives "● ○ ○"; an out-of-range index leaves every dot hollow.
        text = (0 until count).joinToString(" ") { if (it == index) "●" else "○" }
    }
}
