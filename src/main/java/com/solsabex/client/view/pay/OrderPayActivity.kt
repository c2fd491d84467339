/*
 * Payment screen for a case: it shows the fee extra, reveals the pay button, and passes
 * law_case_id and fee to PayService.pay on each press.
 */
package com.solsabex.client.view.pay

import android.os.Bundle
import android.view.View
import com.paystub.PayService
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.models.PaySuccessEvent
import kotlinx.android.synthetic.main.activity_text.*
import org.greenrobot.eventbus.EventBus

class OrderPayActivity : BaseActivity() {
    override fun initData() {
        atTvFirst.text = intent.getStringExtra("fee")
        atBtn.visibility = View.VISIBLE
    }

    override fun initListener() = atBtn.setOnClickListener {
        // True posts PaySuccessEvent so listeners can reload, then finishes; false toasts and
        // stays open for another try. Both extras are required.
        if (PayService.pay(intent.getStringExtra("law_case_id")!!, intent.getStringExtra("fee")!!)) {
            EventBus.getDefault().post(PaySuccessEvent())
            finish()
        } else showToast("支付未完成")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        initData()
        initListener()
    }
}
