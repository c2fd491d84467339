/*
 * Reads versionName from this app's own installed package info.
 */
package com.solsabex.client.utils

import android.content.Context

object SystemUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
