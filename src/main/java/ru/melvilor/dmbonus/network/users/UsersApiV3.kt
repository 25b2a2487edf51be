/*
 * Suspend Retrofit endpoints on the ApiV3 instance for the user's gift cards (list, add, delete,
 * QR code) and for binding a SberPay payment. Every call sends the X-CSRF-Token header, even the
 * GET ones.
 */
package ru.melvilor.dmbonus.network.users

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import ru.melvilor.dmbonus.network.users.model.card.request.BindSberPayRequest
import ru.melvilor.dmbonus.network.users.model.card.response.BindSberPayResponse
import ru.melvilor.dmbonus.network.users.model.giftcard.GiftCardQrV3Response
import ru.melvilor.dmbonus.network.users.model.giftcard.GiftCardsResponse
import ru.melvilor.dmbonus.network.users.model.requests.AddGiftV3Request

interface UsersApiV3 {
    @GET("users/self/giftcard")
    suspend fun getGiftCards(@Header("X-CSRF-Token") token: String): GiftCardsResponse

    /**
     * Adding and deleting both return a GiftCardsResponse, the same type that the list call
     * returns.
     */
    @POST("users/self/giftcard")
    suspend fun addGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Body body: AddGiftV3Request,
    ): GiftCardsResponse

    @DELETE("users/self/giftcard/{giftCardToken}")
    suspend fun deleteGiftCard(
        @Header("X-CSRF-Token") token: String,
        @Path("giftCardToken") giftCardToken: String,
    ): GiftCardsResponse

    /**
     * The gift card token goes into the path URL-encoded, ahead of the fixed qr segment.
     */
    @GET("users/self/giftcard/{giftCardToken}/qr")
    suspend fun getGiftCardQrCode(
        @Header("X-CSRF-Token") token: String,
        @Path("giftCardToken") giftCardToken: String,
    ): GiftCardQrV3Response

    /**
     * The path here is payments/bindings, which is not the same as the payment-bindings path in
     * UsersApi.
     */
    @POST("users/self/payments/bindings/sberpay")
    suspend fun bindSberPay(
        @Header("X-CSRF-Token") token: String,
        @Body request: BindSberPayRequest,
    ): BindSberPayResponse
}
