// Stand-in for com.bigkoo:convenientbanner (not served).
package com.bigkoo.convenientbanner.listener

import android.support.v7.widget.RecyclerView

interface OnPageChangeListener {
    /**
     * The banner stub never calls this or onScrolled and only reports onPageSelected.
     */
    fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int)

    fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int)

    fun onPageSelected(index: Int)
}
