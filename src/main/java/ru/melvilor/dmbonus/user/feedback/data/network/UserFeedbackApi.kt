/*
 * Declares the Retrofit endpoints for polls: listing active polls for a platform, fetching a poll
 * scheme, sending poll answers and reading general poll settings. All are suspend functions, so
 * they must be called from a coroutine.
 */
package ru.melvilor.dmbonus.user.feedback.data.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

import ru.melvilor.dmbonus.user.feedback.data.network.model.request.UserFeedbackPollSchemeRequestBody
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.results.UserFeedbackPollResultRequestBody
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.UserFeedbackGeneralSettingsResponse
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.UserFeedbackPollResponse
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme.UserFeedbackPollSchemeResponse

internal interface UserFeedbackApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("polls/active")
    suspend fun getActiveUserPolls(
        @Header("X-CSRF-Token") csrfToken: String,
        @Query("platform") platform: String
    ): List<UserFeedbackPollResponse>

    /**
     * Uses POST with a request body to obtain the scheme, unlike the GET used for active polls.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("poll-results/start")
    suspend fun getPollScheme(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body request: UserFeedbackPollSchemeRequestBody
    ): UserFeedbackPollSchemeResponse

    /**
     * Declares no return value, so a successful call yields nothing, and an HTTP error status
     * surfaces as an exception from Retrofit.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("poll-results/answer")
    suspend fun sendPollResult(
        @Header("X-CSRF-Token") csrfToken: String,
        @Body request: UserFeedbackPollResultRequestBody
    )

    /**
     * Unlike the other calls, sends no CSRF header and sets no explicit content type.
     */
    @GET("polls-settings")
    suspend fun getPollsGeneralSettings(): UserFeedbackGeneralSettingsResponse

}
