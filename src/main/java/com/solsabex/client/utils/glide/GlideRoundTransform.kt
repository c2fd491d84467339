/*
 * Glide transformation that rounds a bitmap's corners, 16 px by default, and serves as the base
 * that GlideCircleTransform reuses.
 */
package com.solsabex.client.utils.glide

import android.content.Context
import android.graphics.*
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

open class GlideRoundTransform(context: Context?) : BitmapTransformation(context) {
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int) = round(source, 16f)

    /**
     * Uses the runtime class name, so each subclass gets its own cache id.
     */
    override fun getId(): String = javaClass.name

    /**
     * Output matches the source size; pixels outside the rounded rectangle stay transparent in the
     * ARGB_8888 copy.
     */
    fun round(source: Bitmap, radius: Float): Bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).also {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(it).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
    }
}
