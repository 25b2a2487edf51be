/*
 * Bundles a user's identifiers, phone, three tokens, an expiry timestamp and a demo-credentials
 * flag.
 */
package ru.tinkoff.dolyame.sdk.internal.model

internal data class UserCredentials(
    val userId: String,
    val ssoId: String,
    val phone: String,
    val refreshToken: String,
    val idToken: String,
    val accessToken: String,
    val expiresAt: Long,
    val isDemoCredentials: Boolean
)
