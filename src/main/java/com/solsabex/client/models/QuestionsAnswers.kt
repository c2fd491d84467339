package com.solsabex.client.models

/** A chat message; type "1" is sent by this user. */
data class QuestionsAnswers(
    val profile: String,
    val content: String,
    val type: String,
)
