package ru.tinkoff.dolyame.sdk.internal.data.datasource

import ru.tinkoff.dolyame.sdk.internal.model.TokenInfo

/** The SSO token service: code exchange after the OTP page, token refresh. */
internal interface AuthDataSource {
    suspend fun refreshToken(
        clientVersion: String,
        clientId: String,
        refreshToken: String,
        deviceId: String,
        fingerprint: String,
    ): TokenInfo

    suspend fun exchangeCode(
        clientId: String,
        ssoSession: String,
        codeVerifier: String,
        authCode: String,
    ): TokenInfo
}
