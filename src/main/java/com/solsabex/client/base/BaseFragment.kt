/*
 * Base fragment that inflates setLayout(), runs initFragmentData once the view exists, and calls
 * lazyLoad on each resume while the page is marked visible to the user.
 */
package com.solsabex.client.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.*
import android.widget.Toast
import com.jude.easyrecyclerview.EasyRecyclerView

abstract class BaseFragment : Fragment() {
    abstract fun setLayout(): Int

    abstract fun initFragmentData()

    abstract fun lazyLoad()

    /**
     * attachToRoot is false because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? = inflater.inflate(setLayout(), container, false)

    override fun onViewCreated(view: View, state: Bundle?) = initFragmentData()

    /**
     * With userVisibleHint false, as for off-screen pager pages, resuming loads nothing.
     */
    override fun onResume() = super.onResume().also { if (userVisibleHint) lazyLoad() }

    fun logD(msg: String) = Log.d(javaClass.simpleName, msg)

    fun isEmpty(text: String?) = text.isNullOrEmpty()

    fun showToast(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    fun openActivity(context: Context?, cls: Class<*>) = startActivity(Intent(context, cls))

    /**
     * Needs an attached BaseActivity host; otherwise the cast throws.
     */
    fun initSwipeToRefresh(recyclerView: EasyRecyclerView, context: Context?) = (activity as BaseActivity).initSwipeToRefresh(recyclerView, context)
}
