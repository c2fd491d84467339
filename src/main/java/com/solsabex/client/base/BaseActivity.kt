/*
 * Base activity that owns a lifecycle subject to stop in-flight requests on destroy, plus one
 * shared progress dialog. Its submit sends a form request; on success it posts an event and closes
 * the screen. Subclasses supply initData and initListener and choose in onCreate when to call
 * them.
 */
package com.solsabex.client.base

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.jude.easyrecyclerview.EasyRecyclerView
import com.solsabex.client.retrofit.http.*
import com.solsabex.client.retrofit.util.ActivityLifeCycleEvent
import org.greenrobot.eventbus.EventBus
import rx.subjects.PublishSubject

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Emits DESTROY from onDestroy, and HttpUtil's takeUntil then ends any request subscribed
     * before that; as a PublishSubject it replays nothing to later subscribers.
     */
    val lifecycleSubject: PublishSubject<ActivityLifeCycleEvent> = PublishSubject.create()
    /**
     * Created on first show and reused afterwards.
     */
    private val commonDialog by lazy { ProgressDialog(this) }

    abstract fun initData()

    abstract fun initListener()

    override fun onDestroy() {
        // Emitted before super.onDestroy so pending callbacks stop before the views go away.
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY)
        super.onDestroy()
    }

    fun setStatusBarTrans() = window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

    fun setStatusBarWhite() {
        window.statusBarColor = Color.WHITE
        // Assigning replaces any system UI flags set earlier, rather than adding to them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun showBaseCommonDialog() = commonDialog.show()

    fun dismissBaseCommonDialog() = commonDialog.dismiss()

    fun initSwipeToRefresh(recyclerView: EasyRecyclerView, context: Context?) = recyclerView.setColorSchemeColors(Color.BLUE, Color.GREEN)

    fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /** Sends a form; once it is taken, posts event and finishes. */
    fun submit(request: Reply<List<Any>>, event: Any) = HttpUtil.getInstance().toSubscribe(request, object : ProgressSubscriber<List<Any>>(this) {
        // On success the event reaches bus subscribers first, then this screen finishes; a failure
        // keeps it open with a toast.
        override fun _onNext(t: List<Any>) {
            EventBus.getDefault().post(event)
            finish()
        }
    }, event.javaClass.simpleName, ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true)
}
