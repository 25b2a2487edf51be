/*
 * Declares Retrofit suspend calls for gift certificate sale options, order submission, payment
 * info for order groups and payment of order groups. Each POST call sends an X-CSRF-Token header
 * that the caller must supply.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import ru.melvilor.dmbonus.egiftcard.impl.data.model.request.EGiftSubmitRequest
import ru.melvilor.dmbonus.egiftcard.impl.data.model.request.OrderShortInfoRequest
import ru.melvilor.dmbonus.egiftcard.impl.data.model.request.OrdersPayRequest
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.orderspay.OrdersPayResponse
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.orderstatus.OrderShortInfoResponse
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions.GiftCardSaleOptionsResponse
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.submit.SubmitResponse

interface GiftCertificatesV3Api {

    @GET("e-gifts/sale-options")
    suspend fun getGiftCertificatesSaleOptions(): GiftCardSaleOptionsResponse

    /**
     * Besides the CSRF token, this call sends an idempotency key header and puts the region in the
     * query string, and the order details go in the request body.
     */
    @POST("e-gifts/orders/submit")
    suspend fun submit(
        @Header("X-CSRF-Token") token: String,
        @Header("x-idempotency-key") xIdempotencyKey: String,
        @Query("regionIso") regionIso: String,
        @Body requestBody: EGiftSubmitRequest
    ): SubmitResponse

    /**
     * Takes only the CSRF token and a body, with no idempotency key or region, and returns the
     * short info response for the group.
     */
    @POST("e-gifts/orders/groups/payment/info")
    suspend fun getOrderShortInfo(
        @Header("X-CSRF-Token") token: String,
        @Body requestBody: OrderShortInfoRequest,
    ): OrderShortInfoResponse

    /**
     * Like the info call, it sends only the CSRF token and a body, with no idempotency key.
     */
    @POST("e-gifts/orders/groups/pay")
    suspend fun ordersPay(
        @Header("X-CSRF-Token") token: String,
        @Body requestBody: OrdersPayRequest,
    ): OrdersPayResponse

}
