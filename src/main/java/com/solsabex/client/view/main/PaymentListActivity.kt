/*
 * Lists a case's fee log for the "id" extra; each row puts ¥, the amount and the channel above the
 * pay time.
 */
package com.solsabex.client.view.main

import com.solsabex.client.models.FeeLogBean
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.util.MapUtils

class PaymentListActivity : ListActivity<FeeLogBean>() {
    override fun request() = Api.getDefault().lawcase_fee_log(MapUtils.createMap().apply { put("id", intent.getStringExtra("id")!!) })

    override fun lines(row: FeeLogBean) = "¥${row.money}  ${row.pay_channel_text}" to row.pay_time
}
