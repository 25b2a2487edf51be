/*
 * Pairs a phone number with two flags that describe the result of a call check.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class AuthStatusCallModel(
    val phone: String, val isCorrectCall: Boolean, val isUserFound: Boolean
)
