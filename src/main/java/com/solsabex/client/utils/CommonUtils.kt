/*
 * Small helpers for toasts, hiding the keyboard and opening the image browser.
 */
package com.solsabex.client.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.maning.imagebrowserlibrary.ImageBrowserActivity

object CommonUtils {
    fun setSuccessNoFinish(activity: Activity, msg: String) = Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

    /**
     * A null context skips the call; the view's window token picks the window whose keyboard
     * closes.
     */
    fun hideSoft(context: Context?, view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun imageBrowser(context: Context?, images: ArrayList<String>, view: View) {
        // The browser reads the URLs from the "images" extra; a null context starts nothing.
        context?.startActivity(Intent(context, ImageBrowserActivity::class.java).putStringArrayListExtra("images", images))
    }
}
