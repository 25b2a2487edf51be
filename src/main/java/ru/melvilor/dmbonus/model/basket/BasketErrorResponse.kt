/*
 * Holds an error code, optional error and message texts, and an integer status.
 */
package ru.melvilor.dmbonus.model.basket

data class BasketErrorResponse(
        val code: String,
        val error: String?,
        val message: String?,
        val status: Int
)
