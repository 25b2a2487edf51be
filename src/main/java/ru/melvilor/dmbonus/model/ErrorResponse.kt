/*
 * Holds an error reply's code, error flag and message, each of which may be null.
 */
package ru.melvilor.dmbonus.model

data class ErrorResponse(
    val code: Int?,
    val error: Boolean?,
    val message: String?
)
