// Stand-in for the com.maning image browser (not served): the "images" extra full screen; a tap shows the next.
package com.maning.imagebrowserlibrary

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.ViewFlipper
import com.bumptech.glide.Glide

class ImageBrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flipper = ViewFlipper(this)
        intent.getStringArrayListExtra("images")?.forEach { flipper.addView(ImageView(this).also { view -> Glide.with(this).load(it).into(view) }) }
        flipper.setOnClickListener { flipper.showNext() }
        setContentView(flipper)
    }
}
