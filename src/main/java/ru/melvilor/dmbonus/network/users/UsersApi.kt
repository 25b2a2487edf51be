/*
 * Retrofit endpoints for the current user's account on one Retrofit base. They cover the profile,
 * push tokens, delivery filters, linked social accounts, payment bindings, push confirmation,
 * onboarding, region, subscriptions and personal proposals. RxJava Single or Completable and
 * suspend functions are mixed, and some operations exist in both forms. Calls that change server
 * state take a token that goes in the X-CSRF-Token header, and several reads set Cache-Control
 * no-cache so a cached copy is checked with the server first.
 */
package ru.melvilor.dmbonus.network.users

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.chatonboarding.ChatOnboardingResponse
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.model.transport.token.PushTokenRequest
import ru.melvilor.dmbonus.network.users.model.card.request.DeleteQuickPayRequest
import ru.melvilor.dmbonus.network.users.model.card.response.BindBankCardResponse
import ru.melvilor.dmbonus.network.users.model.card.response.BindQuickPayResponse
import ru.melvilor.dmbonus.network.users.model.card.response.BindQuickPayStatusResponse
import ru.melvilor.dmbonus.network.users.model.filter.DeliveryFiltersResponse
import ru.melvilor.dmbonus.network.users.model.linkedsocial.LinkedSocialResponse
import ru.melvilor.dmbonus.network.users.model.linkedsocial.SocialLinkedResponse
import ru.melvilor.dmbonus.network.users.model.paymentbindings.PaymentBindingsResponse
import ru.melvilor.dmbonus.network.users.model.proposal.UserPersonalProposalRequest
import ru.melvilor.dmbonus.network.users.model.proposal.UserPersonalProposalResponse
import ru.melvilor.dmbonus.network.users.model.requests.CabinetDeviceInfoRequest
import ru.melvilor.dmbonus.network.users.model.requests.CreateUserRequest
import ru.melvilor.dmbonus.network.users.model.requests.SocialLinkedRequest
import ru.melvilor.dmbonus.network.users.model.requests.UpdateRegionRequest
import ru.melvilor.dmbonus.network.users.model.subscription.SubscriptionResponse
import ru.melvilor.dmbonus.network.users.model.user.CreateUserResponse
import ru.melvilor.dmbonus.network.users.model.user.EditUserRequest
import ru.melvilor.dmbonus.network.users.model.user.EditUserResponse
import ru.melvilor.dmbonus.network.users.model.user.UserSelfResponse

interface UsersApi {
    /**
     * The result is wrapped in Response, so the caller sees the status code and headers, and an
     * error status does not fail the Single.
     */
    @POST("users")
    fun createUser(@Header("X-CSRF-Token") token: String, @Body body: CreateUserRequest): Single<Response<CreateUserResponse>>

    @PUT("users/self")
    fun editUser(@Header("X-CSRF-Token") token: String, @Body body: EditUserRequest): Single<EditUserResponse>

    /**
     * If the caller passes nothing, the default expand list is sent, while the suspend form below
     * sends no expand parameter at all.
     */
    @Headers("Cache-Control: no-cache")
    @GET("users/self")
    fun getUserSelf(@Query("expand") expand: String = "child_birthdays,experiments,pets,rating,family"): Single<UserSelfResponse>

    @Headers("Cache-Control: no-cache")
    @GET("users/self")
    suspend fun getUserSelfSuspend(): UserSelfResponse

    @POST("users/self/tokens")
    fun sendPushTokenToCFT(@Header("X-CSRF-Token") token: String, @Body body: PushTokenRequest): Completable

    /**
     * With Response<Unit> the caller checks success by status code, since no body is parsed.
     */
    @POST("users/self/deleted")
    suspend fun deleteUser(@Header("X-CSRF-Token") token: String): Response<Unit>

    @PUT("users/self/filters")
    fun editUserFilters(@Header("X-CSRF-Token") token: String, @Body filters: DeliveryFiltersResponse): Single<DeliveryFiltersResponse>

    /**
     * Retrofit leaves out a null query parameter, so the default call sends no regionIso.
     */
    @Headers("Cache-Control: no-cache")
    @GET("users/self/filters")
    fun getUserFilters(@Query("regionIso") regionIso: String? = null): Single<DeliveryFiltersResponse>

    @GET("users/self/social")
    @Headers("Cache-Control: no-cache")
    fun getLinkedSocial(): Single<List<LinkedSocialResponse>>

    @POST("users/self/social ")
    fun linkSocial(@Header("X-CSRF-Token") token: String, @Body body: SocialLinkedRequest): Single<retrofit2.Response<SocialLinkedResponse>>

    @DELETE("users/self/social/{socialToken}")
    fun unlinkSocial(@Header("X-CSRF-Token") token: String, @Path("socialToken") socialToken: String): Completable

    /**
     * In a suspend function that returns a body, a non-2xx status throws HttpException rather than
     * returning a value.
     */
    @POST("users/self/payment-bindings/cards")
    suspend fun bindBankCard(@Header("X-CSRF-Token") token: String): BindBankCardResponse

    @POST("users/self/payment-bindings/quickpays")
    suspend fun bindQuickPay(@Header("X-CSRF-Token") token: String): BindQuickPayResponse

    @GET("users/self/payment-bindings")
    @Headers("Cache-Control: no-cache")
    suspend fun getPaymentBindings(): PaymentBindingsResponse

    @GET("users/self/payment-bindings/creations")
    suspend fun getBindQuickPayStatus(): BindQuickPayStatusResponse

    /**
     * Declared with no return type, so the function returns Unit and any response body is not
     * used.
     */
    @DELETE("users/self/payment-bindings/cards/{bindingId}")
    suspend fun deleteBankCard(@Header("X-CSRF-Token") token: String, @Path("bindingId") bindingId: String)

    @HTTP(method = "DELETE", path = "users/self/payment-bindings/quickpays/{subscriptionToken}", hasBody = true)
    suspend fun deleteBoundQuickPay(
        @Header("X-CSRF-Token") token: String,
        @Path("subscriptionToken") boundQuickPaySubscriptionToken: String,
        @Body request: DeleteQuickPayRequest,
    )

    /**
     * The publicToken header uses its default string unless the caller passes another one.
     */
    @PUT("users/push/{pushId}/confirmed")
    suspend fun confirmPushDelivery(
        @Header("X-CSRF-Token") token: String,
        @Path("pushId") pushId: String,
        @Header("publicToken") publicToken: String = "token.public"
    )

    /**
     * Both values are required query parameters, and this GET does not send the no-cache header.
     */
    @GET("users/self/onboarding")
    suspend fun getOnBoardingMessages(@Query("regionId") regionId: String, @Query("deviceUUID") deviceUUID: String): ChatOnboardingResponse

    @PUT("users/self/region")
    suspend fun updateRegion(@Header("X-CSRF-Token") token: String, @Body request: UpdateRegionRequest)

    @Headers("Cache-Control: no-cache")
    @GET("users/self/subscriptions")
    fun getSubscriptions(): Single<ListResponse<SubscriptionResponse>>

    @Headers("Cache-Control: no-cache")
    @GET("users/self/subscriptions")
    suspend fun getSuspendSubscriptions(): ListResponse<SubscriptionResponse>

    /**
     * The operation string becomes a single URL path segment, and Retrofit URL-encodes it, so it
     * cannot add extra segments.
     */
    @POST("users/self/subscriptions/{operation}")
    fun subscriptionsOperation(@Header("X-CSRF-Token") token: String, @Path("operation") operation: String, @Body body: CabinetDeviceInfoRequest): Completable

    @POST("users/self/subscriptions/{operation}")
    suspend fun suspendSubscriptionsOperation(@Header("X-CSRF-Token") token: String, @Path("operation") operation: String, @Body body: CabinetDeviceInfoRequest)

    /**
     * Although the name starts with get, this is a POST that carries a request body and a CSRF
     * token.
     */
    @POST("users/self/personal-proposals")
    suspend fun getPersonalProposal(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body request: UserPersonalProposalRequest
    ): UserPersonalProposalResponse
}
