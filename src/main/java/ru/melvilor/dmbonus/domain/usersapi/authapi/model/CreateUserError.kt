/*
 * Error payload with an optional message and optional card details, each card field nullable.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class CreateUserError(
    val message: String?,
    val card: Card?,
) {
    data class Card(
        val status: String?,
        val pan: String?,
        val phone: String?,
        val email: String?,
    )
}
