/*
 * Circle variant of the rounded transform: it center-crops to a square whose side is the shorter
 * edge, then rounds with half that side. For example, 200×120 gives a 120 square with radius 60, a
 * full circle.
 */
package com.solsabex.client.utils.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class GlideCircleTransform(context: Context?) : GlideRoundTransform(context) {
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = minOf(source.width, source.height)
        return round(TransformationUtils.centerCrop(null, source, size, size), size / 2f)
    }
}
