/*
 * Request body that carries a refresh token as a single string.
 */
package ru.melvilor.dmbonus.network.bonus.request

data class RefreshRequest(
    val refreshToken: String
)
