/*
 * Shows one law case's details and its question-and-answer chat, keyed by lawCaseId.
 * initFragmentData registers for EventBus, wires the input and pay listeners, and builds two
 * adapters: a star row and the chat list. It then calls getDetailData. When that request succeeds
 * it fills the views and calls getAnswersData, so the chat loads only after the detail loads.
 * requestSend posts a message and appends a local copy to modelList and questionAdapter instead of
 * reloading. A PaySuccessEvent reruns the whole detail-then-chat chain.
 */
package com.solsabex.client.view.main

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.bumptech.glide.Glide
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.base.BaseFragment
import com.solsabex.client.models.LawcaseInfo
import com.solsabex.client.models.PaySuccessEvent
import com.solsabex.client.models.QuestionsAnswers
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.http.HttpUtil
import com.solsabex.client.retrofit.http.ProgressSubscriber
import com.solsabex.client.retrofit.util.ActivityLifeCycleEvent
import com.solsabex.client.retrofit.util.MapUtils
import com.solsabex.client.utils.CommonUtils
import com.solsabex.client.utils.UserInfoUtils
import com.solsabex.client.utils.glide.GlideCircleTransform
import com.solsabex.client.utils.glide.GlideRoundTransform
import com.solsabex.client.view.pay.OrderPayActivity
import com.solsabex.client.viewholder.RatingItemViewHolder
import com.solsabex.client.viewholder.ServiceChatRecordViewHolder
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.maning.imagebrowserlibrary.utils.FastClickUtils

import kotlinx.android.synthetic.main.fragment_case_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * lawCaseId arrives through the constructor, and the lint suppression covers that non-default
 * constructor; the id goes into every request and intent below.
 */
@SuppressLint("ValidFragment")
class CaseDetailFragment(var lawCaseId:String) : BaseFragment() {

    /**
     * Holds empty-string items, one per star. Only the item count matters, since each item just
     * becomes a RatingItemViewHolder.
     */
    private lateinit var adapter: RecyclerArrayAdapter<Any>
    lateinit var questionAdapter: RecyclerArrayAdapter<QuestionsAnswers>
    /**
     * Mirrors the items in questionAdapter; its size gives the last position to scroll to after
     * loading or sending.
     */
    private var modelList = mutableListOf<QuestionsAnswers>()

    override fun lazyLoad() {
    }

    override fun initFragmentData() {
        // Paired with the unregister in onDestroy. greenrobot EventBus throws if the same
        // subscriber registers twice, so this must run once per instance.
        EventBus.getDefault().register(this)

        initListener()

        // Overriding canScrollHorizontally to false keeps the star row fixed, so a swipe on it
        // cannot move the stars.
        fsdRatingRv.setLayoutManager(object:LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false){
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        })

        fsdRatingRv.setHorizontalScrollBarEnabled(false)
        adapter= object : RecyclerArrayAdapter<Any>(getContext()) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): RatingItemViewHolder = RatingItemViewHolder(
                parent
            )

        }

        fsdRatingRv.adapter = adapter

        // Five placeholder stars until the lawyer's rating has loaded
        adapter.clear()
        for (i in 0..4) {
            adapter.add("")
        }


        initSwipeToRefresh(fcdRv,getContext())
        fcdRv.setLayoutManager(LinearLayoutManager(getContext()))

        questionAdapter= object : RecyclerArrayAdapter<QuestionsAnswers>(getContext()) {
            override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<QuestionsAnswers> = ServiceChatRecordViewHolder(
                parent
            )

        }

        fcdRv.adapter = questionAdapter


        // A pull-to-refresh waits 800 ms and then reloads only the chat; the case detail is not
        // fetched again.
        fcdRv.setRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                fcdRv.handler.postDelayed(object : Runnable {
                    override fun run() {
                        getAnswersData()
                    }
                }, 800)
            }
        })


        getDetailData()


    }

    private fun initListener() {
        fcdEtContent.setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    // Blank input shows a toast and returns true, which consumes the send action.
                    // Otherwise requestSend runs and false lets the default handling continue.
                    // Unlike the send button, this path does not hide the keyboard.
                    EditorInfo.IME_ACTION_SEND -> {
                        if(isEmpty(fcdEtContent.text.toString())){
                            showToast("请输入内容")
                            return true
                        }else {
                            requestSend()
                            return false
                        }
                    }
                    else -> {}
                }
                return false
            }
        })

        fcdRlSend.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(isEmpty(fcdEtContent.text.toString())){
                    showToast("请输入内容")
                }else{
                    CommonUtils.hideSoft(getContext(), fcdEtContent)
                    requestSend()
                }
            }
        })
        // The fee passed on is whatever text getDetailData last wrote into fcdTvPrice. This button
        // only becomes visible once the detail has loaded with pay_status "0".
        fcdIvPay.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent= Intent(getContext(), OrderPayActivity::class.java)
                intent.putExtra("law_case_id",lawCaseId)
                intent.putExtra("fee",fcdTvPrice.text.toString())
                startActivity(intent)
            }

        })
        fcdLlPayment.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // isFastClick drops rapid repeat taps, so one burst of taps opens a single payment
                // list screen.
                if(FastClickUtils.isFastClick())return
                val intent= Intent(getContext(), PaymentListActivity::class.java)
                intent.putExtra("id",lawCaseId)
                startActivity(intent)
            }

        })
    }


    /**
     * Requests the case by law_case_id and uses only the first LawcaseInfo in the returned list.
     */
    private fun getDetailData() {
        var params: MutableMap<String, String> = MapUtils.createMap()
        params["law_case_id"] = lawCaseId
        var observable = Api.getDefault().lawcase_info(params)
        HttpUtil.getInstance().toSubscribe(observable, object :
            ProgressSubscriber<List<LawcaseInfo>>(getContext()) {
            override fun _onNext(ls: List<LawcaseInfo>) {
                val model = ls[0]
                Glide.with(getContext()).load(model.lawyer_profile)
                    .placeholder(R.mipmap.icon_def_head)
                    .transform(GlideCircleTransform(getContext()))
                    .into(fcdIvHead)
                fcdTvLawerName.text = model.lawyer_realname
                fcdTvCaseType.text = model.law_case_type_title
                fcdTvDes.text = model.content
                fcdTvTime.text = model.create_time
                fcdTvTags.text = model.lawyer_tag
                fcdTvPrice.text = model.total_fee
                fcdTvPayStatus.text = model.pay_status_text

                // A missing or non-numeric risk value hides the risk row
                try {
                    // A positive value shows the row: for example, "0.5" parses to 0.5f, so
                    // risk_text is displayed. "0" parses to 0f and hides it.
                    if(model.risk.toFloat()>0){
                        fcdLlRisk.visibility=View.VISIBLE
                        fcdTvRisk.text=model.risk_text
                    }else{
                        fcdLlRisk.visibility=View.GONE
                    }
                }catch (e:Exception){
                    fcdLlRisk.visibility=View.GONE
                }

                fcdTvActualTotalFee.text = model.actual_total_fee
                fcdTvInvoiceStatus.text = model.invoice_status_text

                // A path ending in "pdf" or "PDF" shows a PDF icon and opens in WebviewActivity as
                // a file. Any other path is loaded as a rounded image that opens in the image
                // browser as a single image.
                if (!isEmpty(model.invoice_path)) {
                    if(model.invoice_path.endsWith("pdf") || model.invoice_path.endsWith("PDF")){
                        fcdIvInvoicePath.setImageResource(R.mipmap.icon_pdf)
                        fcdIvInvoicePath.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                val intent=Intent(getContext(), WebviewActivity::class.java)
                                intent.putExtra("url",model.invoice_path)
                                intent.putExtra("title","发票")
                                intent.putExtra("type","file")
                                startActivity(intent)
                            }
                        })
                    }else {
                        Glide.with(getContext()).load(model.invoice_path)
                            .placeholder(R.mipmap.def_z_corner)
                            .transform(GlideRoundTransform(getContext()))
                            .into(fcdIvInvoicePath)
                        fcdIvInvoicePath.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val images = ArrayList<String>()
                                images.add(model.invoice_path)
                                CommonUtils.imageBrowser(getContext(), images, fcdIvInvoicePath);

                            }
                        })
                    }
                } else {
                    // With no invoice path the image view is removed from the layout entirely
                    // rather than left blank.
                    fcdIvInvoicePath.visibility = View.GONE
                }

                // The pay button appears only when pay_status is exactly the string "0"; any other
                // value, including null, hides it.
                if (model?.pay_status.equals("0")) {
                    fcdIvPay.visibility = View.VISIBLE
                }
                else {
                    fcdIvPay.visibility = View.GONE
                }


                // Replaces the five placeholders with one item per star. For example, lawyer_star
                // "3" leaves three items. An empty value keeps whatever the row already holds.
                if (!isEmpty(model.lawyer_star)) {
                    val count: Int = model.lawyer_star.toInt()
                    adapter.clear()
                    for (i in 0..count - 1) {
                        adapter.add("")
                    }
                }

                // Chaining the chat load here means every detail load, including the one after a
                // payment, also refreshes the chat.
                getAnswersData()
            }

        }, "create_case", ActivityLifeCycleEvent.DESTROY, (getContext() as BaseActivity).lifecycleSubject, false, false, true)
    }


    /**
     * Replaces the whole thread with the server's list and scrolls to its last entry, so the
     * newest message is in view.
     */
    fun getAnswersData(){
        var params: MutableMap<String, String> = MapUtils.createMap()
        params["law_case_id"]=lawCaseId
        var observable=Api.getDefault().lawcase_chat(params)
        HttpUtil.getInstance().toSubscribe(observable,object:
            ProgressSubscriber<List<QuestionsAnswers>>(getContext()){
            override fun _onNext(ls: List<QuestionsAnswers>) {
                modelList.clear()
                modelList.addAll(ls)
                questionAdapter.clear()
                questionAdapter.addAll(modelList)
                fcdRv.scrollToPosition(modelList.size-1)
            }

            // On failure the visible list is emptied and the progress dialog dismissed, but
            // modelList keeps its previous items.
            override fun onError(e: Throwable?) {
                questionAdapter.clear()
                dismissProgressDialog()
            }
        }, "lawcase_chat", ActivityLifeCycleEvent.DESTROY
            , (getContext() as BaseActivity).lifecycleSubject, false, false, false)
    }

    /**
     * Sends the trimmed input. On success it appends a local QuestionsAnswers made from the user's
     * profile, the sent text and "1", rather than refetching the thread. The response body is not
     * read.
     */
    fun requestSend(){
        var content=fcdEtContent.text.toString().trim()
        var params: MutableMap<String, String> = MapUtils.createMap()

        params["law_case_id"]=lawCaseId
        params["content"]=content
        var observable=Api.getDefault().lawcase_send(params)
        HttpUtil.getInstance().toSubscribe(observable,object:ProgressSubscriber<List<Any>>(getContext()){
            override fun _onNext(ls: List<Any>) {
                logD("content=$content")
                var model=QuestionsAnswers(UserInfoUtils.getProfile(),content,"1")

                logD("content=${model.content}")
                modelList.add(model)
                // The new message goes into both modelList and the adapter so the two stay the
                // same length. The scroll below then lands on it.
                questionAdapter.add(model)
                questionAdapter.notifyDataSetChanged()
                fcdRv.scrollToPosition(modelList.size-1)
                // The input is cleared only after the server accepts the message, so a failed send
                // keeps the typed text.
                fcdEtContent.setText("")
            }

        }, "lawcase_send", ActivityLifeCycleEvent.DESTROY
            , (getContext() as BaseActivity).lifecycleSubject, false, false, false)



    }

    /**
     * With the default posting mode this runs on the thread that posted the event. A successful
     * payment reloads the detail, which updates the pay status and hides the pay button, and then
     * reloads the chat.
     */
    @Subscribe
    fun event(event: PaySuccessEvent){
        getDetailData()
    }



    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops later PaySuccessEvents from reaching a destroyed fragment's
        // views.
        EventBus.getDefault().unregister(this)
    }

    /**
     * This layout supplies the synthetic view references, such as fcdRv and fcdEtContent, used
     * throughout.
     */
    override fun setLayout(): Int {
        return R.layout.fragment_case_detail
    }

}
