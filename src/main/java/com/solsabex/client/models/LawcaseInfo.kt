/*
 * Holds one law case with its lawyer, fee, invoice and payment details, all as strings, so fees
 * need parsing; risk and both statuses pair a code with a _text field.
 */
package com.solsabex.client.models

data class LawcaseInfo(
    val content: String,
    val create_time: String,
    val law_case_id: String,
    val law_case_type_title: String,
    val lawyer_profile: String,
    val lawyer_realname: String,
    val lawyer_star: String,
    val lawyer_tag: String,
    val total_fee: String,
    val risk_text: String,
    val risk: String,
    val invoice_status_text: String,
    val actual_total_fee: String,
    val invoice_status: String,
    val invoice_path: String,
    val pay_status:String,
    val pay_status_text: String
)
