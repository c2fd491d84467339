/*
 * Immutable pair of a mark and a title string, with data-class value equality.
 */
package com.solsabex.client.models

data class IndexModel(
    val mark: String,
    val title: String
)
