package ru.tinkoff.dolyame.sdk.internal.domain.repository

import ru.tinkoff.dolyame.sdk.internal.model.AuthResult

/** SSO session of the SDK: phone link, code exchange, token refresh and logout. */
internal interface AuthRepository {
    suspend fun exchangeCode(code: String, redirectUri: String): AuthResult
    suspend fun registerLink(phone: String): Result<String>
    suspend fun refreshToken(): Result<String>
    suspend fun logout(accessToken: String)
    suspend fun refreshAccessToken(): Result<String>
    fun isCredentialsMatchingPurchase(): Boolean
}
