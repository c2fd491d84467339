/*
 * Returns a fresh mutable map per call for one request's form fields.
 */
package com.solsabex.client.retrofit.util

object MapUtils {
    fun createMap(): MutableMap<String, String> = HashMap()
}
