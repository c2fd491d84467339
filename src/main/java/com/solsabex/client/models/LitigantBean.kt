/*
 * Holds a litigant's id, name and type title, the same fields as LawcaseLitigant.
 */
package com.solsabex.client.models

data class LitigantBean(
    val litigant_id: String,
    val litigant_name: String,
    val litigant_type_title: String,
)
