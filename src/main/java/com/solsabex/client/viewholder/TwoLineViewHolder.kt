/*
 * Row on the platform two-line layout; the lines function supplies the top and bottom text, so
 * callers need no layout of their own.
 */
package com.solsabex.client.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.BaseViewHolder

open class TwoLineViewHolder<T>(parent: ViewGroup, private val lines: (T) -> Pair<String, String>) :
    BaseViewHolder<T>(parent, android.R.layout.simple_list_item_2) {
    override fun setData(data: T) {
        val (first, second) = lines(data)
        itemView.findViewById<TextView>(android.R.id.text1).text = first
        itemView.findViewById<TextView>(android.R.id.text2).text = second
    }
}
