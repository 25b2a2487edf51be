/*
 * Declares two Retrofit POST endpoints on one path: one takes the raw log list, the other a body
 * that is already compressed.
 */
package ru.tinkoff.core.components.log.reporter.sage

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.tinkoff.core.components.log.LogEntry

internal interface SageService {
    @POST("front-logs/v2/logs")
    fun frontLogs(
        @Body
        data: List<LogEntry>,
    ): Call<SageResponse>

    /**
     * The caller must gzip the body itself, because these headers only label it.
     */
    @POST("front-logs/v2/logs")
    @Headers(
        "Content-Encoding: gzip",
        "Content-Type: application/gzip",
    )
    fun frontLogs(
        @Body
        file: RequestBody,
    ): Call<SageResponse>
}
