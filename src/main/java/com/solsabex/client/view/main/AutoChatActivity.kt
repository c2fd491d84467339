/*
 * Shows a question passed in the "model" extra: its content above its creation time.
 */
package com.solsabex.client.view.main

import android.os.Bundle
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.models.QuestionsIndex
import kotlinx.android.synthetic.main.activity_text.*

class AutoChatActivity : BaseActivity() {
    override fun initData() {
        // The extra must be a QuestionsIndex; a missing one makes this cast throw.
        val model = intent.getSerializableExtra("model") as QuestionsIndex
        atTvFirst.text = model.content
        atTvSecond.text = model.create_time
    }

    override fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        initData()
    }
}
