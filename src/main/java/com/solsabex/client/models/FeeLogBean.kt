/*
 * Immutable fee record holding money, pay channel, channel text and pay time, all as strings.
 */
package com.solsabex.client.models

data class FeeLogBean(
    val money: String,
    val pay_channel: String,
    val pay_channel_text: String,
    val pay_time: String,
)
