/*
 * Sends one question text to questions_add. Success posts AddCaseSuccessEvent and finishes; a
 * failure toasts and leaves the text in place.
 */
package com.solsabex.client.view.main

import android.os.Bundle
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.event.AddCaseSuccessEvent
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.util.MapUtils
import kotlinx.android.synthetic.main.activity_ask_right_now.*

class AskRightNowActivity : BaseActivity() {
    override fun initData() {}

    override fun initListener() = aarBtnSubmit.setOnClickListener {
        val content = aarEtContent.text.toString().trim()
        // Trimmed first, so whitespace alone prompts for content instead of sending.
        if (content.isEmpty()) showToast("请输入内容")
        else submit(Api.getDefault().questions_add(MapUtils.createMap().apply { put("content", content) }), AddCaseSuccessEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_right_now)
        initListener()
    }
}
