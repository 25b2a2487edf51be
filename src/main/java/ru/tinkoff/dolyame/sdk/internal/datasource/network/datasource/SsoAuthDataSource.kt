/*
 * Obtains tokens from the SSO endpoint, either by refreshing with a refresh token or by exchanging
 * an authorization code with its PKCE verifier, and turns each reply into a TokenInfo. Both calls
 * authenticate with a Basic header built from the client id alone. Only the code exchange reads
 * the SSO id, which it takes from the ID token's payload.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource

import android.util.Base64

import kotlinx.serialization.json.Json

import ru.tinkoff.dolyame.sdk.internal.data.datasource.AuthDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.AuthApi
import ru.tinkoff.dolyame.sdk.data.model.IdToken
import ru.tinkoff.dolyame.sdk.internal.model.TokenInfo

internal class SsoAuthDataSource(
    internal val authApi: AuthApi,
    private val json: Json,
): AuthDataSource {

    override suspend fun refreshToken(
        clientVersion: String,
        clientId: String,
        refreshToken: String,
        deviceId: String,
        fingerprint: String,
    ): TokenInfo {
        // Basic credentials use the client id as the user with an empty password: clientId "abc"
        // gives "abc:", which becomes "Basic YWJjOg==". NO_WRAP keeps the value free of line
        // breaks, which a header can't carry.
        val authorization = "$clientId:"
            .toByteArray()
            .let { bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP) }
            .let { base64 -> "Basic $base64" }

        val response = authApi.refreshToken(
            authorizationHeader = authorization,
            clientId = clientId,
            refreshToken = refreshToken,
            deviceId = deviceId,
            fingerprint = fingerprint,
            grantType = "refresh_token",
            clientVersion = clientVersion,
            vendor = "bnpl_sdk_android",
        )

        return TokenInfo(
            accessToken = response.accessToken,
            expiresIn = response.expiresIn,
            refreshToken = response.refreshToken,
            idToken = response.idToken,
            ssoId = ""
        )
    }

    override suspend fun exchangeCode(
        clientId: String,
        ssoSession: String,
        codeVerifier: String,
        authCode: String,
    ): TokenInfo {
        val authorization = "$clientId:"
            .toByteArray()
            .let { bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP) }
            .let { base64 -> "Basic $base64" }

        // In OAuth the redirect URI sent here must match the one used when the authorization code
        // was requested.
        val response =  authApi.exchangeCode(
            authorizationHeader = authorization,
            cookieHeader = "SSO_SESSION=$ssoSession",
            grantType = "authorization_code",
            codeVerifier = codeVerifier,
            clientId = clientId,
            authCode = authCode,
            redirectUri = "bnplsdk://auth/callback",
        )

        // The SSO id is read from the payload (second part) of the ID token JWT
        val ssoId: String
        // Splitting "h.p.s" yields three parts. Trailing empty parts are dropped first, so "h.p."
        // leaves two and check throws IllegalStateException. That error, like any Base64 or JSON
        // decoding error, propagates to the caller.
        response.idToken
            .split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .also { array -> check(array.size == 3) { "not a JSON Web Token" } }
            .let { array -> Base64.decode(array[1], Base64.URL_SAFE) }
            .let { bytes -> String(bytes) }
            .let { token -> json.decodeFromString<IdToken>(token) }
            .also { token -> ssoId = token.ssoId }

        return TokenInfo(
            accessToken = response.accessToken,
            expiresIn = response.expiresIn,
            refreshToken = response.refreshToken,
            idToken = response.idToken,
            ssoId = ssoId,
        )
    }
}
