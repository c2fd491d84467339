/*
 * Shows a refreshable list of questions fetched from the server and opens a chat screen for a
 * tapped question. onCreate runs initData, which wires the back and ask buttons and registers with
 * EventBus. It then runs initListener, which builds the adapter and issues the first load.
 * Pull-to-refresh and AddCaseSuccessEvent reload through the same getData. Each successful
 * response replaces both modelList and the adapter contents, keeping them index-aligned for the
 * click handler.
 */
package com.solsabex.client.view.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup

import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.event.AddCaseSuccessEvent
import com.solsabex.client.models.QuestionsIndex
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.http.HttpUtil
import com.solsabex.client.retrofit.http.ProgressSubscriber
import com.solsabex.client.retrofit.util.ActivityLifeCycleEvent
import com.solsabex.client.retrofit.util.MapUtils
import com.solsabex.client.viewholder.LsdyItemViewHolder
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import kotlinx.android.synthetic.main.activity_lsdy.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LsdyActivity : BaseActivity() {
    private lateinit var adapter: RecyclerArrayAdapter<QuestionsIndex>
    private var modelList: MutableList<QuestionsIndex> = ArrayList()
    /**
     * True only until the first response or error. As a result, only the first load passes true as
     * the last toSubscribe argument; later refreshes and event reloads pass false.
     */
    var isShowProgress: Boolean = true

    override fun initData() {
        EventBus.getDefault().register(this)
        rlTitleBack.setOnClickListener {
            finish()
        }
        alAskRightNow.setOnClickListener {
            val intent = Intent(this, AskRightNowActivity::class.java)
            // REQUEST_CODE identifies this launch to startActivityForResult.
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun initListener() {
        tvTitle.text = "律师答疑"

        initSwipeToRefresh(alRv, this)
        alRv.setLayoutManager(LinearLayoutManager(this))
        // The adapter is stored through also before getData runs, because _onNext writes to it and
        // the lateinit would throw if it were still unset.
        alRv.adapter = object : RecyclerArrayAdapter<QuestionsIndex>(this) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<QuestionsIndex> {
                return LsdyItemViewHolder(parent)
            }

        }.also { adapter = it }
        alRv.setRefreshListener {
            // The reload runs 800 ms after the pull gesture rather than at once.
            alRv.handler.postDelayed({
                getData()
            }, 800)
        }
        adapter.setOnItemClickListener {
            val intent = Intent(this, AutoChatActivity::class.java)
            // The click position indexes modelList, which relies on modelList holding the same
            // items in the same order as the adapter.
            intent.putExtra("model", modelList[it])
            startActivity(intent)
        }
        adapter.clear()
        getData()
    }

    fun getData() {
        val map = MapUtils.createMap()
        val observable = Api.getDefault().questions_index(map)
        HttpUtil.getInstance().toSubscribe(
                observable,
                object : ProgressSubscriber<List<QuestionsIndex>>(this) {

                    override fun _onNext(ls: List<QuestionsIndex>) {
                        // Clearing before adding replaces the contents rather than appending, so
                        // repeated loads do not duplicate rows.
                        modelList.clear()
                        modelList.addAll(ls)

                        adapter.clear()
                        adapter.addAll(modelList)
                        isShowProgress = false
                    }

                    // Adds to the subscriber's error handling: it also stops the refresh
                    // indicator and clears the flag.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        alRv.setRefreshing(false)
                        isShowProgress = false
                    }

                },
                "questions_type",
                ActivityLifeCycleEvent.DESTROY,
                lifecycleSubject,
                false,
                false,
                isShowProgress
        )
    }

    /**
     * Reloads the list for each AddCaseSuccessEvent posted while this activity is registered.
     */
    @Subscribe
    fun event(event: AddCaseSuccessEvent) {
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lsdy)
        setStatusBarWhite()
        // Both init steps run after setContentView, because they reach views from the layout;
        // initListener ends by triggering the first load.
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initData.
        EventBus.getDefault().unregister(this)
    }


    companion object {
        val REQUEST_CODE = 1000
    }
}
