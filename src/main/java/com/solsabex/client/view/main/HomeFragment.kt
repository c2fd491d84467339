/*
 * Builds the home screen: a rotating banner of local drawables, two entry panels that become
 * visible only when the server index lists them, and a verification entry that routes by the
 * loaded user's status. On setup it registers with EventBus, wires the banner and click handlers,
 * then requests user info and the index. An UpdateInfoEvent requests user info again, and
 * onDestroy unregisters.
 */
package com.solsabex.client.view.main

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.bumptech.glide.Glide
import com.solsabex.client.R
import com.solsabex.client.base.BaseActivity
import com.solsabex.client.base.BaseFragment
import com.solsabex.client.models.IndexModel
import com.solsabex.client.models.UpdateInfoEvent
import com.solsabex.client.models.UserModel
import com.solsabex.client.retrofit.http.Api
import com.solsabex.client.retrofit.http.HttpUtil
import com.solsabex.client.retrofit.http.ProgressSubscriber
import com.solsabex.client.retrofit.util.ActivityLifeCycleEvent
import com.solsabex.client.retrofit.util.MapUtils
import com.solsabex.client.utils.UserInfoUtils
import com.solsabex.client.view.auth.AuthDetailActivity
import com.solsabex.client.view.auth.PersonAuthActivity
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment() {
    /**
     * Set only by a successful user-info response with a non-empty list. Until then it is
     * uninitialized, which is why the auth click checks isInitialized first.
     */
    lateinit var mModel: UserModel

    /**
     * Drawable resource ids used as banner pages. It is filled before initTopBanner, so the banner
     * receives a non-empty list.
     */
    private val ls_banner = ArrayList<Int>()

    override fun initFragmentData() {

        logD("showChat=" + Hawk.get<String>("showChat"))

        // Paired with unregister in onDestroy; while registered, event() receives UpdateInfoEvent
        // posts.
        EventBus.getDefault().register(this)

        ls_banner.add(R.mipmap.icon_banner3
        )
        initTopBanner()

        amlLlLsdyCon.setOnClickListener {
            openActivity(context, LsdyActivity::class.java)
        }

        amlLlAjwtCon.setOnClickListener {
            openActivity(context, CaseDelegateActivity::class.java)
        }

        amlLlAuth.setOnClickListener {
            // Clicks before user info arrives, or after a response with an empty list, return here
            // instead of throwing on the lateinit.
            if (!::mModel.isInitialized) return@setOnClickListener
            // A status of "0" opens the verification form; any other value opens the detail
            // screen.
            if (mModel.verify_status == "0") {
                openActivity(context, PersonAuthActivity::class.java)
            } else {
                openActivity(context, AuthDetailActivity::class.java)
            }
        }

        getData()
        getIndex()
    }

    /**
     * Reveals entry panels by mark. Panels are only ever set VISIBLE here, so a later response
     * cannot hide a panel already shown. For example, marks ["102"] show amlLlAjwtCon and leave
     * amlLlLsdyCon as laid out.
     */
    private fun getIndex() {
        val map = MapUtils.createMap()
        val observable = Api.getDefault().index(map)
        // The context is cast to BaseActivity to reach lifecycleSubject, so this fragment must be
        // attached to a BaseActivity or the cast throws.
        HttpUtil.getInstance().toSubscribe(
                observable,
                object : ProgressSubscriber<List<IndexModel>>(context) {

                    override fun _onNext(ls: List<IndexModel>) {
                        ls.forEach {
                            if (it.mark == "101") {
                                amlLlLsdyCon.visibility = View.VISIBLE
                            }
                            if (it.mark == "102") {
                                amlLlAjwtCon.visibility = View.VISIBLE
                            }
                        }
                    }

                },
                "user_info",
                ActivityLifeCycleEvent.DESTROY,
                (context as BaseActivity).lifecycleSubject,
                false,
                false,
                false
        )
    }

    /**
     * Persists the whole list through UserInfoUtils and keeps only the first entry as mModel. The
     * name label changes only when realname is non-empty, so an empty name leaves the previous
     * text in place.
     */
    private fun getData() {
        val map = MapUtils.createMap()
        val observable = Api.getDefault().user_info(map)
        HttpUtil.getInstance().toSubscribe(
                observable,
                object : ProgressSubscriber<List<UserModel>>(context) {

                    override fun _onNext(ls: List<UserModel>) {
                        UserInfoUtils.saveInfo(context, ls)

                        if (ls.size > 0) {
                            mModel = ls[0]
                            if (!isEmpty(ls[0].realname)) {
                                amlTvRealName.text = ls[0].realname
                            }
                        }
                    }

                },
                "user_info",
                ActivityLifeCycleEvent.DESTROY,
                (context as BaseActivity).lifecycleSubject,
                false,
                false,
                false
        )
    }

    /**
     * EventBus calls this for each UpdateInfoEvent posted while the fragment is registered.
     * Reloading keeps mModel and the name label current.
     */
    @Subscribe
    fun event(event: UpdateInfoEvent) {
        getData()
    }

    /**
     * Sets ls_banner as the pages, hides the banner's built-in dots and turns pages every 4000 ms.
     * The separate oval indicator is driven from page-change callbacks instead.
     */
    private fun initTopBanner() {
        amlBanner.setPages(object : CBViewHolderCreator {
            override fun createHolder(item: View): Holder<Int> {
                return LocalImageHolderView(item, context!!)
            }

            override fun getLayoutId(): Int {
                return R.layout.item_image
            }
        }, ls_banner).setPointViewVisible(false).startTurning(4000)
        amlBanner.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
            }
        })
        amlBanner.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {


            }

            override fun onPageSelected(index: Int) {
                // Keeps the external indicator in step with the page the banner reports as
                // selected.
                amlOvalIndicator.setupWithViewPager(3, index)
            }

        })
        amlBanner.startTurning()
        // Places the indicator at position 0 before any page change has been reported.
        amlOvalIndicator.setupWithViewPager(3, 0)
    }

    /**
     * The library calls initView to bind img before updateUI supplies each page's resource id.
     */
    inner class LocalImageHolderView(itemView: View, val context: Context) : Holder<Int>(itemView) {
        override fun updateUI(data: Int) {
            // Loads the drawable id as a bitmap and shows icon_banner1 until it is ready.
            Glide.with(context).load(data).asBitmap().placeholder(R.mipmap.icon_banner1).into(img)
        }

        private lateinit var img: ImageView

        override fun initView(itemView: View) {
            img = itemView.findViewById(R.id.item_image) as ImageView
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register in initFragmentData, so EventBus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun lazyLoad() {

    }

    override fun setLayout(): Int {
        return R.layout.fragment_home
    }
}
