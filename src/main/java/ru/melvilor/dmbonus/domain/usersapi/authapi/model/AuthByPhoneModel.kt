/*
 * Holds the phone number, plus an optional iso value that defaults to null, for phone sign-in.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class AuthByPhoneModel (
    val phone: String,
    val iso: String? = null
)
