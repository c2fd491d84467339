/*
 * Keeps the user_info list in Hawk. getUser returns its first entry, or null when the list is
 * absent or empty, and getProfile falls back to an empty string.
 */
package com.solsabex.client.utils

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.solsabex.client.models.UserModel

object UserInfoUtils {
    fun saveInfo(context: Context?, list: List<UserModel>) = Hawk.put("user_info", list)

    fun getUser(): UserModel? = Hawk.get<List<UserModel>>("user_info")?.firstOrNull()

    fun getProfile(): String = getUser()?.profile ?: ""
}
