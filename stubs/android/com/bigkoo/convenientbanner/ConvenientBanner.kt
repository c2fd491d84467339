// Stand-in for com.bigkoo:convenientbanner (not served): one page at a time, turned by itself.
package com.bigkoo.convenientbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bigkoo.convenientbanner.holder.*
import com.bigkoo.convenientbanner.listener.*

class ConvenientBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var holder: Holder<Any?>
    private var pages: List<Any?> = emptyList()
    private var page = 0
    private var turningTime = 0L
    private var pageChange: OnPageChangeListener? = null
    private val turn = Runnable {
        page = (page + 1) % pages.size
        holder.updateUI(pages[page])
        pageChange?.onPageSelected(page)
        startTurning()
    }

    fun setPages(creator: CBViewHolderCreator, data: List<Any?>) = apply {
        val view = inflate(context, creator.getLayoutId(), null)
        addView(view)
        holder = (creator.createHolder(view) as Holder<Any?>).also { it.initView(view) }
        pages = data
        holder.updateUI(pages[page])
    }

    // The flag is ignored in this stub, which draws no page indicator, unlike the library, where
    // it shows or hides the indicator dots.
    fun setPointViewVisible(visible: Boolean) = this

    fun startTurning(turningTime: Long) = apply { this.turningTime = turningTime }.startTurning()

    fun startTurning(): ConvenientBanner = apply {
        removeCallbacks(turn)
        postDelayed(turn, turningTime)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) = setOnClickListener { listener.onItemClick(page) }

    fun setOnPageChangeListener(listener: OnPageChangeListener) = run { pageChange = listener }
}
