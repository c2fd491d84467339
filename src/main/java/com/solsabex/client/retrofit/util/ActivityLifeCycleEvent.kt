/*
 * Lifecycle signal; BaseActivity emits DESTROY to end pending requests.
 */
package com.solsabex.client.retrofit.util

enum class ActivityLifeCycleEvent {
    DESTROY
}
