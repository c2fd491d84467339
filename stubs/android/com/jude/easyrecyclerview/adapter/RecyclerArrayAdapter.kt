// Stand-in for com.jude:easyrecyclerview (not served).
package com.jude.easyrecyclerview.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

abstract class RecyclerArrayAdapter<T>(context: Context?) : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private val items = ArrayList<T>()
    private var itemClick: ((Int) -> Unit)? = null

    abstract fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnCreateViewHolder(parent, viewType).also { holder ->
        holder.itemView.setOnClickListener { itemClick?.invoke(holder.adapterPosition) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = holder.setData(items[position])

    override fun getItemCount() = items.size

    fun getItem(position: Int) = items[position]

    /**
     * Every change here calls notifyDataSetChanged, where the library sends item range notices,
     * and the EasyRecyclerView stub relies on that call to stop refreshing.
     */
    fun add(item: T) = items.add(item).also { notifyDataSetChanged() }

    fun addAll(collection: Collection<T>) = items.addAll(collection).also { notifyDataSetChanged() }

    fun clear() = items.clear().also { notifyDataSetChanged() }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        itemClick = listener
    }
}
