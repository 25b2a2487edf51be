/*
 * Declares suspend calls for notification content, limit settings, event reporting, poll
 * submission and notification cancellation. The reads take only query or path parameters. Every
 * write carries the caller's CSRF token in the X-CSRF-Token header together with a request body.
 * The writes return Unit, so only a failed status surfaces, as an exception thrown from the
 * suspend call.
 */
package ru.melvilor.dmbonus.network.triggercommunication

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.triggercommunication.api.request.CancelNotificationRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.FormSubmitRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.NotificationEventRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.response.LimitSettingsResponse
import ru.melvilor.dmbonus.model.triggercommunication.api.response.NotificationContentResponse

interface TriggerCommunicationApi {

    /**
     * userSegment and expand are nullable and are dropped from the query when null;
     * showPersonalPrice is always sent as true or false.
     */
    @GET("pers-com/notifications/{id}/content")
    suspend fun content(
        @Path("id")
        notificationId: String,
        @Query("platform")
        platform: String,
        @Query("region")
        regionIso: String,
        @Query("showPersonalPrice")
        showPersonalPrice: Boolean,
        @Query("user_segment")
        userSegment: String?,
        @Query("expand")
        expand: String?
    ): NotificationContentResponse

    @GET("ui/pers-com/settings")
    suspend fun settings(): LimitSettingsResponse

    @PATCH("pers-com/notifications-events")
    suspend fun notificationsEvents(
        @Header("X-CSRF-Token")
        token: String,
        @Body
        events: List<NotificationEventRequest>
    )

    @POST("pers-com/polls")
    suspend fun polls(
        @Header("X-CSRF-Token")
        token: String,
        @Body
        body: FormSubmitRequest,
    )

    @HTTP(method = "DELETE", path = "pers-com/notifications", hasBody = true)
    suspend fun cancelNotifications(@Header("X-CSRF-Token") token: String, @Body request: List<CancelNotificationRequest>)
}
