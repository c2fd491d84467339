/*
 * Initialises Hawk storage at process start, before any activity reads or writes it.
 */
package com.solsabex.client

import android.app.Application
import com.orhanobut.hawk.Hawk

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
    }
}
