/*
 * Carries an authentication outcome; error defaults to null when no message is given.
 */
package ru.tinkoff.dolyame.sdk.domain.model

data class AuthResult(
    val isSuccess: Boolean,
    val error: String? = null
)
