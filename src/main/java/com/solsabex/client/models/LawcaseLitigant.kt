/*
 * Holds one litigant of a case: an id, a name and a type title.
 */
package com.solsabex.client.models

data class LawcaseLitigant(
    val litigant_id: String,
    val litigant_name: String,
    val litigant_type_title: String,
)
