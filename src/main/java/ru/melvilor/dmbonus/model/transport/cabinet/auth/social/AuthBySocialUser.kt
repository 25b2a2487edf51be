/*
 * Nullable phone, uuid and card details, nested as the user of a social sign-in request.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

data class AuthBySocialUser(
        val phone: String?,
        val uuid: String?,
        val card: String?
)
