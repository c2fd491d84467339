/*
 * Shows the stored user's real name and verification label from Hawk, without a request.
 */
package com.solsabex.client.view.auth

import android.os.Bundle
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_text.*

class AuthDetailActivity : BaseActivity() {
    override fun initData() {
        val user = UserInfoUtils.getUser()
        atTvFirst.text = user?.realname
        // Status "1" shows the pending label; any other status, or no stored user, shows the
        // verified one.
        atTvSecond.text = if (user?.verify_status == "1") "审核中" else "已认证"
    }

    override fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        initData()
    }
}
