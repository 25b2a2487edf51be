/*
 * Immutable bundle of user identifiers, phone number, three token strings and a Long expiresAt
 * value.
 */
package ru.tinkoff.dolyame.sdk.domain.model

data class UserCredentials(
    val userId: String,
    val ssoId: String,
    val phone: String,
    val refreshToken: String,
    val idToken: String,
    val accessToken: String,
    val expiresAt: Long
)
