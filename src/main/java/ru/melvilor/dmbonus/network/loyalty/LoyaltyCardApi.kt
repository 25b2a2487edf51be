/*
 * Declares the Retrofit endpoints for the current user's loyalty cards: adding a card, listing
 * cards, reading one card, its operation history, its QR code, and deleting it. Every call is a
 * suspend function. Mutating POST and DELETE calls take the X-CSRF-Token header as an explicit
 * argument, which CheckAuthInterceptor may replace on retry. Read calls send Cache-Control:
 * no-cache so cached responses are revalidated with the server.
 */
package ru.melvilor.dmbonus.network.loyalty

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.loyalty.model.request.SendLoyaltyRequest
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyMessageResponse
import ru.melvilor.dmbonus.network.loyalty.model.response.LoyaltyQrCodeResponse
import ru.melvilor.dmbonus.network.loyalty.model.response.card.LoyaltyCardListResponse
import ru.melvilor.dmbonus.network.loyalty.model.response.card.LoyaltyCardResponse
import ru.melvilor.dmbonus.network.loyalty.model.response.operation.LoyaltyOperationListResponse

interface LoyaltyCardApi {

    @POST("users/self/loyalties")
    suspend fun sendLoyaltyCard(
        @Header("X-CSRF-Token")
        token: String,
        @Body body: SendLoyaltyRequest,
    ): LoyaltyMessageResponse

    @GET("users/self/loyalties")
    @Headers("Cache-Control: no-cache")
    suspend fun getLoyaltyCardList(
        @Query(value = "expand", encoded = true)
        expand: String?,
    ): LoyaltyCardListResponse

    @GET("users/self/loyalties/{idCard}")
    @Headers("Cache-Control: no-cache")
    suspend fun getLoyaltyCard(
        @Path("idCard") idCard: String,
        @Query(value = "expand", encoded = true)
        expand: String?,
    ): LoyaltyCardResponse

    @GET("users/self/loyalties/{idCard}/operations")
    @Headers("Cache-Control: no-cache")
    suspend fun getLoyaltyOperationList(
        @Path("idCard") idCard: String,
        @Query(value = "expand", encoded = true)
        expand: String?,
        @Query("limit")
        limit: Int,
        @Query("offset")
        offset: Int,
    ): LoyaltyOperationListResponse

    /**
     * The QR code is requested with POST and so needs the CSRF token. Its path segment is filled
     * from idCft, not idCard.
     */
    @POST("users/self/loyalties/{idCft}/qr")
    suspend fun getLoyaltyCardQrCode(
        @Header("X-CSRF-Token")
        token: String,
        @Path("idCft") idCft: String,
    ): LoyaltyQrCodeResponse

    @DELETE("users/self/loyalties/{idCard}")
    suspend fun deleteLoyaltyCard(
        @Header("X-CSRF-Token")
        token: String,
        @Path("idCard") idCard: String,
    ): Unit
}
