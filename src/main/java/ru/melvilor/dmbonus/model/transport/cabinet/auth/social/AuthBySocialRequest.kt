/*
 * Groups the fields sent for social sign-in; every field is nullable, and exchange is null unless
 * given.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

data class AuthBySocialRequest(
        val type: String?,
        val token: String?,
        val code: String?,
        val user: AuthBySocialUser?,
        val site: String?,
        val exchange: String? = null
)
