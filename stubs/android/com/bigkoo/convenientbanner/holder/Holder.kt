// Stand-in for com.bigkoo:convenientbanner (not served).
package com.bigkoo.convenientbanner.holder

import android.view.View

abstract class Holder<T>(val itemView: View) {
    abstract fun initView(itemView: View)

    abstract fun updateUI(data: T)
}
