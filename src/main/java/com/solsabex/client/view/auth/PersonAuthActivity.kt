/*
 * Collects real name and ID number and submits them to user_auth; on success the base submit posts
 * UpdateInfoEvent and closes the screen.
 */
package com.solsabex.client.view.auth

import android.os.Bundle
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.models.UpdateInfoEvent
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.util.MapUtils
import kotlinx.android.synthetic.main.activity_person_auth.*

class PersonAuthActivity : BaseActivity() {
    override fun initData() {}

    override fun initListener() = apaBtnSubmit.setOnClickListener {
        val map = MapUtils.createMap()
        // Trimmed, so an entry of blanks alone counts as empty.
        map["realname"] = apaEtName.text.toString().trim()
        map["id_card"] = apaEtIdCard.text.toString().trim()
        // Name is checked first: with both empty only the name prompt shows, and with a name alone
        // the ID prompt shows.
        when {
            map["realname"] == "" -> showToast("请输入真实姓名")
            map["id_card"] == "" -> showToast("请输入身份证号")
            else -> submit(Api.getDefault().user_auth(map), UpdateInfoEvent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_auth)
        initListener()
    }
}
