/*
 * Declares the Retrofit calls for the token endpoint and logout. Both token calls post a
 * URL-encoded form to the same absolute path and differ only in their fields, with grant_type
 * telling the server which flow applies.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.TokenResponse

internal interface AuthApi {

    @FormUrlEncoded
    @POST("/auth/token")
    suspend fun refreshToken(
        @Header("Authorization") authorizationHeader: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("device_id") deviceId: String,
        @Field("fingerprint") fingerprint: String,
        @Field("grant_type") grantType: String,
        @Field("client_version") clientVersion: String,
        @Field("vendor") vendor: String,
    ): TokenResponse

    /**
     * Sends the SSO session as a Cookie header alongside the Basic Authorization header.
     */
    @FormUrlEncoded
    @POST("/auth/token")
    suspend fun exchangeCode(
        @Header("Authorization") authorizationHeader: String,
        @Header("Cookie") cookieHeader: String,
        @Field("grant_type") grantType: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("code") authCode: String,
        @Field("redirect_uri") redirectUri: String,
    ): TokenResponse

    /**
     * Passes the ID token as a query parameter and returns Unit, so any response body is ignored.
     */
    @POST("/auth/logout")
    suspend fun logout(
        @Query("id_token_hint") idToken: String,
    )

}
