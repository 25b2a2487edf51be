/*
 * Retrofit service for the payment gateway, where each method sends its request object as the body
 * of a POST to a path relative to the Retrofit base URL. All but one path sit under sdk-gateway
 * with a version segment. Methods returning Response deliver an HTTP error status as a value the
 * caller must check with isSuccessful, rather than as an exception. The methods share no state,
 * and the interface itself imposes no order of calls.
 */
package spay.payment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import spay.sdk.data.dto.response.PartsPaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto
import spay.sdk.data.dto.response.SdkAuthResponseBodyDto
import spay.sdk.data.dto.response.SessionIdResponseBodyDto
import spay.sdk.data.dto.response.binding.BindingSessionResponseBodyDto
import spay.sdk.data.dto.response.binding.CreateBindingOtpResponseBodyDto
import spay.sdk.data.dto.response.listOfCards.ListOfCardsResponseBodyDto
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto
import spay.sdk.data.dto.response.spasibo.SpasiboBonusesResponseBodyDto
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

internal interface SPayGatewayApi {

    /**
     * Uses the v3 path, unlike the v1 endpoints around it; listPaymentAccounts shares its request
     * and response types.
     */
    @POST("sdk-gateway/v3/listCards")
    suspend fun listCards(@Body body: ListOfCardsRequestBody): Response<ListOfCardsResponseBodyDto>

    @POST("sdk-gateway/v1/paymentOrder")
    suspend fun paymentOrder(@Body body: PaymentOrderRequestBody): Response<PaymentOrderResponseBodyDto>

    @POST("sdk-gateway/v1/paymentToken")
    suspend fun paymentToken(@Body body: PaymentTokenRequestBody): Response<PaymentTokenResponseBodyDto>

    /**
     * Same endpoint as [paymentToken], without reading the response.
     */
    @POST("sdk-gateway/v1/paymentToken")
    suspend fun sendPaymentToken(@Body body: PaymentTokenRequestBody)

    /**
     * Sends no request body, so the caller can judge success only from the response status.
     */
    @POST("sdk-gateway/v1/revokeTokenSdk")
    suspend fun revokeToken(): Response<Unit>

    @POST("sdk-gateway/v1/sessionId")
    suspend fun sessionId(
        @Body body: SessionIdRequestBody
    ): Response<SessionIdResponseBodyDto>

    @POST("sdk-gateway/v1/bindingSession")
    suspend fun bindingSession(
        @Body body: BindingSessionIdRequestBody
    ): Response<BindingSessionResponseBodyDto>

    @POST("sdk-gateway/v1/createOtp")
    suspend fun createOtp(
        @Body body: CreateOtpSdkRequestBody,
    ): Response<CreateOtpSdkResponseBodyDto>

    @POST("sdk-gateway/v1/confirmOtp")
    suspend fun confirmOtp(
        @Body body: ConfirmOtpRequestBody
    ): Response<ConfirmOtpResponseBodyDto>

    /**
     * The only path outside the sdk-gateway prefix; it still resolves against the same base URL.
     */
    @POST("sberpay-auth/v2/sdkAuth")
    suspend fun sdkAuth(
        @Body body: SdkAuthRequestBody,
    ): Response<SdkAuthResponseBodyDto>

    @POST("sdk-gateway/v1/createBindingOtp")
    suspend fun createBindingOtp(
        @Body body: CreateBindingOtpRequestBody
    ): Response<CreateBindingOtpResponseBodyDto>

    /**
     * With Response<Unit> the caller sees only the status and headers, and any body the server
     * returns is not exposed; payOnline and payBinding work the same way.
     */
    @POST("sdk-gateway/v1/confirmBindingOtp")
    suspend fun confirmBindingOtp(
        @Body body: ConfirmBindingOtpRequestBody
    ): Response<Unit>

    @POST("sdk-gateway/v1/payOnline")
    suspend fun payOnline(
        @Body body: PayOnlineRequestBody
    ): Response<Unit>

    @POST("sdk-gateway/v1/payBinding")
    suspend fun payBinding(
        @Body body: PayBindingOtpRequestBody
    ): Response<Unit>

    /**
     * Reuses the listCards request and response types against a different endpoint.
     */
    @POST("sdk-gateway/v1/listPaymentAccounts")
    suspend fun listPaymentAccounts(
        @Body body: ListOfCardsRequestBody
    ): Response<ListOfCardsResponseBodyDto>

    @POST("sdk-gateway/v2/paymentPlanBnpl")
    suspend fun paymentPlanBnpl(
        @Body body: PaymentBnplPlanRequestBody,
    ): Response<PaymentPlanBnplResponseBodyDto>

    /**
     * Takes the same request type as paymentPlanBnpl but maps the reply to a different response
     * type.
     */
    @POST("sdk-gateway/v1/createPaymentPlan")
    suspend fun createPaymentPlan(
        @Body body: PaymentBnplPlanRequestBody,
    ): Response<PartsPaymentPlanBnplResponseBodyDto>

    /**
     * The caller's version string replaces {version}; for example "v2" yields
     * sdk-gateway/v2/orderSpasiboBonuses. Retrofit URL-encodes the value, so a slash in it would
     * not add a path segment.
     */
    @POST("sdk-gateway/{version}/orderSpasiboBonuses")
    suspend fun orderSpasiboBonuses(
        @Body body: SpasiboBonusesRequestBody,
        @Path("version") endPointVersion: String
    ): Response<SpasiboBonusesResponseBodyDto>
}
