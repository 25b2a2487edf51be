/*
 * Declares the Retrofit endpoints for signing in and out: phone entry, one-time codes sent and
 * checked over SMS, VK, Telegram and WhatsApp, call-based confirmation, social sign-in, and
 * listing or answering web sign-in requests. Each channel's send endpoint has a matching check
 * endpoint under the same channel path. Every call except getAuthSocialCodeChallengeRequest
 * carries the X-CSRF-Token header. RxJava Single and Completable results run only when subscribed.
 * Suspend results throw on a non-2xx reply, because their return type is a plain body rather than
 * a Response.
 */
package ru.melvilor.dmbonus.network.users

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryName
import ru.melvilor.dmbonus.network.users.model.auth.AuthByPhoneResponse
import ru.melvilor.dmbonus.network.users.model.auth.call.request.AuthPhoneCallRequest
import ru.melvilor.dmbonus.network.users.model.auth.call.response.AuthPhoneCallResponse
import ru.melvilor.dmbonus.network.users.model.auth.call.response.AuthStatusCallResponse
import ru.melvilor.dmbonus.network.users.model.auth.code.request.ConfirmCodeRequest
import ru.melvilor.dmbonus.network.users.model.auth.code.request.SendCodeRequest
import ru.melvilor.dmbonus.network.users.model.auth.code.response.ConfirmCodeResponse
import ru.melvilor.dmbonus.network.users.model.auth.code.response.SendCodeResponse
import ru.melvilor.dmbonus.network.users.model.linkedsocial.AuthBySocialResponse
import ru.melvilor.dmbonus.network.users.model.linkedsocial.AuthSocialCodeChallengeResponse
import ru.melvilor.dmbonus.network.users.model.requests.AuthPhoneNumberRequest
import ru.melvilor.dmbonus.network.users.model.requests.AuthSocialNetworkRequest
import ru.melvilor.dmbonus.model.transport.webauth.WebAuthRequestListResponse
import ru.melvilor.dmbonus.model.transport.webauth.WebAuthRequestResponse

interface UsersAuthApi {

    /**
     * Starts phone sign-in with the number in AuthPhoneNumberRequest; the Single fails rather than
     * emitting when the status is not 2xx.
     */
    @POST("users/auth")
    fun authByPhone(
        @Header("X-CSRF-Token") token: String,
        @Body body: AuthPhoneNumberRequest
    ): Single<AuthByPhoneResponse>

    /**
     * Checks a code sent by requestSmsCode. It takes the same ConfirmCodeRequest body as the VK,
     * Telegram and WhatsApp checks, so the four differ only by path and by Single versus suspend.
     */
    @POST("users/auth/sms/check")
    fun confirmSmsCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: ConfirmCodeRequest
    ): Single<ConfirmCodeResponse>

    @POST("users/auth/vk-notify/check")
    suspend fun confirmVkCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: ConfirmCodeRequest
    ): ConfirmCodeResponse

    /**
     * requestId is URL-encoded into its path segment; declineWebAuthRequest is the same PUT ending
     * in declined instead of confirmed.
     */
    @PUT("users/auth/requests/{requestId}/confirmed")
    fun confirmWebAuthRequest(
        @Header("X-CSRF-Token") token: String,
        @Path("requestId") requestId: String
    ): Single<WebAuthRequestResponse>

    @POST("users/auth/telegram/check")
    suspend fun confirmTelegramCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: ConfirmCodeRequest
    ): ConfirmCodeResponse

    @POST("users/auth/whatsapp/check")
    suspend fun confirmWhatsAppCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: ConfirmCodeRequest
    ): ConfirmCodeResponse

    @PUT("users/auth/requests/{requestId}/declined")
    fun declineWebAuthRequest(
        @Header("X-CSRF-Token") token: String,
        @Path("requestId") requestId: String
    ): Single<WebAuthRequestResponse>

    /**
     * The only request here with no X-CSRF-Token header and no parameters.
     */
    @GET("users/auth/social/vk/challenge")
    suspend fun getAuthSocialCodeChallengeRequest(
    ): AuthSocialCodeChallengeResponse

    /**
     * no-cache makes any HTTP cache revalidate with the server, so the pending request list is not
     * served stale after a confirm or decline.
     */
    @GET("users/auth/requests")
    @Headers("Cache-Control: no-cache")
    fun getWebAuthRequests(
        @Header("X-CSRF-Token") token: String
    ): Single<WebAuthRequestListResponse>

    /**
     * step fills the last path segment, so this one method serves whichever stage the caller
     * names. Single<Response<...>> emits the response for any HTTP status, so the caller must
     * check the status and error body instead of relying on the stream failing.
     */
    @POST("users/auth/social/{step}")
    @Headers("Cache-Control: no-cache")
    fun authBySocial(
        @Header("X-CSRF-Token") token: String,
        @Path("step") step: String,
        @Body body: AuthSocialNetworkRequest
    ): Single<Response<AuthBySocialResponse>>

    /**
     * Completable discards the reply body and only signals success or failure, unlike the other
     * channels' send calls, which return SendCodeResponse.
     */
    @POST("users/auth/sms/send")
    fun requestSmsCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: SendCodeRequest
    ): Completable

    @POST("users/auth/vk-notify/send")
    suspend fun requestVkCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: SendCodeRequest
    ): SendCodeResponse

    @POST("users/auth/telegram/send")
    suspend fun requestTelegramCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: SendCodeRequest
    ): SendCodeResponse

    @POST("users/auth/whatsapp/send")
    suspend fun requestWhatsAppCode(
        @Header("X-CSRF-Token") token: String,
        @Body body: SendCodeRequest
    ): SendCodeResponse

    @DELETE("users/auth")
    fun logout(
        @Header("X-CSRF-Token") token: String,
        @QueryName global: String?
    ): Completable

    /**
     * Posts the phone for call confirmation; getStatusCallRequestSuspend reads the status back
     * from the same path with GET.
     */
    @POST("users/auth/call-me")
    suspend fun getPhoneForCallRequestSuspend(
        @Header("X-CSRF-Token") token: String,
        @Body body: AuthPhoneCallRequest
    ): AuthPhoneCallResponse

    /**
     * Both query values are non-null Strings, so iso and site are sent on every status request.
     */
    @GET("users/auth/call-me")
    suspend fun getStatusCallRequestSuspend(
        @Header("X-CSRF-Token") token: String,
        @Query("iso") regionIso: String,
        @Query("site") site: String,
    ): AuthStatusCallResponse
}
