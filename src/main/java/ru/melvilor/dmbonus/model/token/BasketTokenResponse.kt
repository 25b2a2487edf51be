/*
 * Wraps a single token string, declared as non-nullable.
 */
package ru.melvilor.dmbonus.model.token

data class BasketTokenResponse(
    val token: String
)
