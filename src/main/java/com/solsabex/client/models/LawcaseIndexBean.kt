/*
 * Immutable law case record holding id, type title, lawyer name, content and create time, all as
 * strings.
 */
package com.solsabex.client.models

data class LawcaseIndexBean(
    val law_case_id: String,
    val law_case_type_title: String,
    val lawyer_realname: String,
    val content: String,
    val create_time: String,
)
