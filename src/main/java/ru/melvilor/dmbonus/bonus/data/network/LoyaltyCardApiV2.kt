/*
 * Declares the Retrofit endpoints for the signed-in user's loyalty cards. They list the cards,
 * fetch one card and its operations, create a QR code, and add or delete a card. Two more
 * endpoints fetch UI texts. The three card reads send no-cache headers. The QR, add and delete
 * calls each carry a CSRF token header. Calls for a single card put its id in the path.
 */
package ru.melvilor.dmbonus.bonus.data.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.bonus.data.network.model.request.SendLoyaltyRequest
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyMessageResponse
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyQrCodeResponse
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyWriteBonusResponse
import ru.melvilor.dmbonus.bonus.data.network.model.response.card.LoyaltyCardDataResponse
import ru.melvilor.dmbonus.bonus.data.network.model.response.card.LoyaltyCardListResponse
import ru.melvilor.dmbonus.bonus.data.network.model.response.card.LoyaltyCardResponse
import ru.melvilor.dmbonus.bonus.data.network.model.response.operation.LoyaltyOperationListResponse

interface LoyaltyCardApiV2 {

    /**
     * Retrofit sends expand without URL-encoding it, so the value must already be URL-safe. A null
     * value drops the parameter.
     */
    @GET("users/self/loyalties")
    @Headers("Cache-Control: no-cache")
    suspend fun getLoyaltyCardList(@Query(value = "expand", encoded = true) expand: String?): LoyaltyCardListResponse

    @GET("users/self/loyalties/{idCard}")
    @Headers("Cache-Control: no-cache")
    suspend fun getLoyaltyCard(
        @Path("idCard") idCard: String,
        @Query(value = "expand", encoded = true) expand: String?
    ): LoyaltyCardResponse

    /**
     * Both paging values are non-null Ints, so they are always sent as query parameters.
     */
    @GET("users/self/loyalties/{idCard}/operations")
    @Headers("Cache-Control: no-cache")
    suspend fun getLoyaltyOperationList(
        @Path("idCard") idCard: String,
        @Query(value = "expand", encoded = true) expand: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): LoyaltyOperationListResponse

    /**
     * This call is a POST, so it carries the CSRF token header like the add and delete calls.
     */
    @POST("users/self/loyalties/{idCard}/qr")
    suspend fun getLoyaltyCardQrCode(
        @Header("X-CSRF-Token") token: String,
        @Path("idCard") idCard: String
    ): LoyaltyQrCodeResponse

    @GET("ui/texts")
    suspend fun getLoyaltyCardAboutBonusContent(
        @Query("filter") filter: String?
    ): LoyaltyCardDataResponse

    /**
     * It uses the same path and query as the about-bonus call. Only the type the response body is
     * parsed into differs.
     */
    @GET("ui/texts")
    suspend fun getLoyaltyCardWriteBonusContent(
        @Query("filter") filter: String?
    ): LoyaltyWriteBonusResponse

    /**
     * Adds a card described by the request body. The server's reply is parsed into a message
     * response.
     */
    @POST("users/self/loyalties")
    suspend fun sendLoyaltyCard(
        @Header("X-CSRF-Token") token: String,
        @Body body: SendLoyaltyRequest
    ): LoyaltyMessageResponse

    /**
     * Returns no body. A failed status still reaches the suspending caller as an exception.
     */
    @DELETE("users/self/loyalties/{idCard}")
    suspend fun deleteLoyaltyCard(
        @Header("X-CSRF-Token") token: String,
        @Path("idCard") idCard: String
    )
}
