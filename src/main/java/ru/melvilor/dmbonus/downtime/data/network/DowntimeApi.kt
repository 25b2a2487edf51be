/*
 * Declares the Retrofit endpoint that fetches a page of downtime alerts by filter and limit as one
 * suspend call.
 */
package ru.melvilor.dmbonus.downtime.data.network

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import ru.melvilor.dmbonus.downtime.data.network.model.DowntimeNotificationListResponse

interface DowntimeApi {

    /**
     * Retrofit leaves a null offset out of the query string.
     */
    @GET("ui/downtime-alerts")
    @Headers("Cache-Control: no-cache")
    suspend fun getNotification(
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?
    ): DowntimeNotificationListResponse
}
