/*
 * Shows an about screen with a title, the app's version name, a back button, an account-deletion
 * entry behind a confirmation dialog, and a privacy-policy link that opens WebviewActivity.
 * onCreate sets the layout, then calls initData and initListener, which both look up views by id.
 */
package com.solsabex.client.view.main

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.utils.CommonUtils
import com.solsabex.client.utils.DialogUtils
import com.solsabex.client.utils.SystemUtils
import com.orhanobut.hawk.Hawk

class AboutUsActivity : BaseActivity() {
    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = "关于我们"
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        findViewById<TextView>(R.id.aauTvVersion).text = "V${SystemUtils.getVersionName(this)}"

    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rlTitleBack).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.fmLlDelete).setOnClickListener {
            DialogUtils.getInstance().showTipDialog(this, "确认注销当前账号,将在3-5个工作日完成。",
                object : DialogUtils.CancelClick {
                    // Declining the confirmation does nothing further here.
                    override fun cancel() {

                    }
                },
                object : DialogUtils.ConfirmClick {
                    override fun confirm() {
                        // Shows the loading dialog briefly, then reports the request as submitted
                        showBaseCommonDialog()
                        // Posting on the view runs the callback on the main thread after 1500 ms,
                        // so both dialog calls happen on the UI thread.
                        findViewById<LinearLayout>(R.id.fmLlDelete).postDelayed({
                            dismissBaseCommonDialog()
                            CommonUtils.setSuccessNoFinish(this@AboutUsActivity, "提交成功，待审核！")

                        }, 1500)
                    }
                })
        }
        findViewById<LinearLayout>(R.id.fmLlPrivacy).setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("type", "privacy")
            // The page address comes from Hawk storage under the key "privacy_url".
            intent.putExtra("url", Hawk.get<String>("privacy_url"))
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData and initListener, since their view lookups need
        // it.
        setContentView(R.layout.activity_about_us)
        setStatusBarTrans()
        initData()
        initListener()
    }
}
