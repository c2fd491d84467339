// Stand-in for com.jude:easyrecyclerview (not served): a pull-to-refresh list.
package com.jude.easyrecyclerview

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

class EasyRecyclerView(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    val recyclerView = RecyclerView(context).also { addView(it) }

    /**
     * Only onChanged stops refreshing here, while the library also stops it on item range inserts
     * and removals.
     */
    private val stopRefreshing = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = run { isRefreshing = false }
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            value?.registerAdapterDataObserver(stopRefreshing)
            recyclerView.adapter = value
        }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) = recyclerView.setLayoutManager(layoutManager)

    fun setRefreshListener(listener: OnRefreshListener) = setOnRefreshListener(listener)

    fun scrollToPosition(position: Int) = recyclerView.scrollToPosition(position)
}
