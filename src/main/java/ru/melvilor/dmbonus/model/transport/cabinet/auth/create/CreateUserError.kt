/*
 * Error body for user creation: an optional message plus optional card details, with every field
 * nullable so absent JSON keys are allowed.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.create

data class CreateUserError(
    val message: String?,
    val card: Card?
) {
    data class Card(
        val status: String?,
        val pan: String?,
        val phone: String?,
        val email: String?
    )
}
