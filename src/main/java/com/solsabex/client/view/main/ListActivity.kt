/*
 * Base for screens that show one request's rows as two-line items. Subclasses give the request,
 * the row text and an optional row click. onCreate wires the list and then loads, and
 * pull-to-refresh loads again. Each load shows the progress dialog and stops at destroy.
 */
package com.solsabex.client.view.main

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.retrofit.http.*
import com.solsabex.client.retrofit.util.ActivityLifeCycleEvent
import com.solsabex.client.viewholder.TwoLineViewHolder
import kotlinx.android.synthetic.main.activity_list.*

abstract class ListActivity<T> : BaseActivity() {
    // Created on first use and kept for the screen's life.
    private val adapter by lazy {
        object : RecyclerArrayAdapter<T>(this) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder<T>(parent) { lines(it) }
        }
    }

    abstract fun request(): Reply<List<T>>

    abstract fun lines(row: T): Pair<String, String>

    open fun onRowClick(row: T) {}

    override fun initData() = HttpUtil.getInstance().toSubscribe(request(), object : ProgressSubscriber<List<T>>(this) {
        override fun _onNext(t: List<T>) {
            // Clearing first makes a reload replace the rows rather than append to them; a failed
            // load keeps the old rows.
            adapter.clear()
            adapter.addAll(t)
        }
    }, javaClass.simpleName, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true)

    override fun initListener() {
        listRv.setLayoutManager(LinearLayoutManager(this))
        listRv.adapter = adapter
        // The listener gets a position, which is mapped back to the row object.
        adapter.setOnItemClickListener { onRowClick(adapter.getItem(it)) }
        listRv.setRefreshListener { initData() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        initListener()
        initData()
    }
}
