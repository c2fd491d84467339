/*
 * Question row; Serializable so it can travel as an intent extra.
 */
package com.solsabex.client.models

import java.io.Serializable

data class QuestionsIndex(
    val content: String,
    val create_time: String,
) : Serializable
