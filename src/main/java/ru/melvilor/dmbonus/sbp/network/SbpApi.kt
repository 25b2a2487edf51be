/*
 * Declares the Retrofit calls for SBP members. Both send the client brand and platform as headers,
 * and getSbpMembers also sends the QR payload.
 */
package ru.melvilor.dmbonus.sbp.network

import retrofit2.http.GET
import retrofit2.http.Header

import ru.melvilor.dmbonus.sbp.network.model.SbpResponse

interface SbpApi {

    /**
     * Takes no payload, so its links keep the placeholder that SbpRepository replaces.
     */
    @GET("members/qr")
    suspend fun getCachedSbpMembers(
        @Header("X-CLIENT") brandName: String,
        @Header("X-PLATFORM") platform: String
    ): SbpResponse

    @GET("members")
    suspend fun getSbpMembers(
        @Header("X-CLIENT") brandName: String,
        @Header("X-PLATFORM") platform: String,
        @Header("X-PAYLOAD") payload: String
    ): SbpResponse
}
