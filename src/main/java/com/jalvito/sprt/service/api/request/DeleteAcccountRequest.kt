/*
 * Immutable request body that holds the email of the account to delete.
 */
package com.jalvito.sprt.service.api.request

data class DeleteAcccountRequest(
    val email: String,
)
