/*
 * Home screen: it puts HomeFragment in amContainer and fetches config, writing each key and value
 * to Hawk for later screens, such as the privacy URL the about screen opens.
 */
package com.solsabex.client.view.main

import android.content.Intent
import android.os.Bundle
import com.orhanobut.hawk.Hawk
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.retrofit.http.*
import com.solsabex.client.retrofit.util.*
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
    override fun initData() {
        supportFragmentManager.beginTransaction().replace(R.id.amContainer, HomeFragment()).commit()
        HttpUtil.getInstance().toSubscribe(Api.getDefault().config(MapUtils.createMap()), object : ProgressSubscriber<Map<String, String>>(this) {
            // Silent load with no dialog; each pair overwrites any older value under the same key.
            override fun _onNext(t: Map<String, String>) = t.forEach { (key, value) -> Hawk.put(key, value) }
        }, "config", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false)
    }

    override fun initListener() {
        amTvAbout.setOnClickListener { startActivity(Intent(this, AboutUsActivity::class.java)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the restored fragment stays and config is not fetched again.
        if (savedInstanceState == null) initData()
        initListener()
    }
}
