/*
 * Hosts CaseDetailFragment for the law_case_id extra as the whole content view; without that extra
 * the !! throws.
 */
package com.solsabex.client.view.main

import android.os.Bundle
import com.solsabex.client.base.BaseActivity

class CaseDetailActivity : BaseActivity() {
    override fun initData() {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, CaseDetailFragment(intent.getStringExtra("law_case_id")!!)).commit()
    }

    override fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }
}
