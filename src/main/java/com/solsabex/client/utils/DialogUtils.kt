/*
 * Shows a two-button alert: the negative button calls cancelClick and the positive one calls
 * confirmClick, and the dialog closes after either. getInstance builds a fresh, stateless instance
 * each time.
 */
package com.solsabex.client.utils

import android.app.AlertDialog
import android.content.Context

class DialogUtils {
    interface CancelClick {
        fun cancel()
    }

    interface ConfirmClick {
        fun confirm()
    }

    fun showTipDialog(context: Context, msg: String, cancelClick: CancelClick, confirmClick: ConfirmClick) {
        AlertDialog.Builder(context).setMessage(msg)
            .setNegativeButton("取消") { _, _ -> cancelClick.cancel() }
            .setPositiveButton("确定") { _, _ -> confirmClick.confirm() }.show()
    }

    companion object {
        fun getInstance() = DialogUtils()
    }
}
