/*
 * Runs an API Observable for a screen: it optionally shows the subscriber's dialog, unwraps the
 * reply, and ties the call to the screen's lifecycle.
 */
package com.solsabex.client.retrofit.http

import com.solsabex.client.retrofit.util.ActivityLifeCycleEvent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class HttpUtil {
    fun <T> toSubscribe(observable: Reply<T>, subscriber: ProgressSubscriber<T>, cacheKey: String, event: ActivityLifeCycleEvent,
                        lifecycleSubject: PublishSubject<ActivityLifeCycleEvent>, isSave: Boolean, forceRefresh: Boolean, showProgress: Boolean) {
        if (showProgress) subscriber.showProgressDialog()
        // Code 1 yields data; any other code becomes an error, so code 0 with msg "x" ends in a
        // toast of "x". The network work runs on an IO thread and results arrive on the main
        // thread; takeUntil ends the chain once event is emitted.
        observable.map { if (it.code == 1) it.data else throw RuntimeException(it.msg) }
            .takeUntil(lifecycleSubject.filter { it == event })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    companion object {
        fun getInstance() = HttpUtil()
    }
}
