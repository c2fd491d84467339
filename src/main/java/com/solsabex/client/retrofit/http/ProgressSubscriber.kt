/*
 * Subscriber that hands each result to _onNext and closes its dialog when the call completes or
 * fails, toasting the failure's message.
 */
package com.solsabex.client.retrofit.http

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import rx.Subscriber

abstract class ProgressSubscriber<T>(private val context: Context?) : Subscriber<T>() {
    private var dialog: ProgressDialog? = null

    abstract fun _onNext(t: T)

    override fun onNext(t: T) = _onNext(t)

    override fun onCompleted() = dismissProgressDialog()

    override fun onError(e: Throwable?) {
        dismissProgressDialog()
        Toast.makeText(context, e?.message, Toast.LENGTH_SHORT).show()
    }

    fun showProgressDialog() {
        // Each call creates a new dialog, and only the latest one is kept for dismissal.
        dialog = ProgressDialog(context).also { it.show() }
    }

    fun dismissProgressDialog() {
        // Does nothing if no dialog was shown.
        dialog?.dismiss()
    }
}
