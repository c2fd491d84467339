/*
 * Stored user record; verify_status "1" shows as pending verification.
 */
package com.solsabex.client.models

data class UserModel(
    val realname: String,
    val verify_status: String,
    val profile: String,
)
