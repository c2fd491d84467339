/*
 * Shows a page in a WebView: the title and URL come from the "title" and "url" extras, and the
 * title bar's back control finishes the screen.
 */
package com.solsabex.client.view.main

import android.os.Bundle
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import kotlinx.android.synthetic.main.activity_webview.*
import kotlinx.android.synthetic.main.layout_title.*

class WebviewActivity : BaseActivity() {
    override fun initData() {
        tvTitle.text = intent.getStringExtra("title")
        awWeb.loadUrl(intent.getStringExtra("url"))
    }

    override fun initListener() = rlTitleBack.setOnClickListener { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // Both calls reach views from the layout set above, so they must follow setContentView.
        initData()
        initListener()
    }
}
