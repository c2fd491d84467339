// Stand-in for com.bigkoo:convenientbanner (not served).
package com.bigkoo.convenientbanner.listener

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
