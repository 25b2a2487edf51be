/*
 * Retrofit interface for payment calls: listing payment methods, reading a card payment's status
 * by group order code, and requesting a Mokka registration URL. Each is a suspend function, so it
 * must be called from a coroutine.
 */
package ru.melvilor.dmbonus.network.payment

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.mokka.MokkaRequest
import ru.melvilor.dmbonus.model.mokka.MokkaResponse
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatusResponse
import ru.melvilor.dmbonus.network.payment.model.PaymentsMethodsResponse

interface PaymentApi {
    @GET("payment/methods")
    suspend fun getPaymentsMethods(): PaymentsMethodsResponse

    /**
     * groupCode fills the groupOrderCode path segment and is URL-encoded by Retrofit.
     */
    @GET("payment/card/{groupOrderCode}/status")
    suspend fun getOrderPaymentStatusSuspend(
        @Path("groupOrderCode") groupCode: String,
    ): OrderPaymentStatusResponse

    /**
     * The token goes in the X-CSRF-Token header, and the MokkaRequest is serialized as the body by
     * the configured converter.
     */
    @POST("payment/mokka/registration/auth")
    suspend fun getMokkaRegistrationUrl(
        @Header("X-CSRF-Token")
        token: String,
        @Body
        request: MokkaRequest
    ): MokkaResponse
}
