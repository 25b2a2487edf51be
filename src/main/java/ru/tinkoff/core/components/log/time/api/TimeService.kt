package ru.tinkoff.core.components.log.time.api

import retrofit2.Call
import retrofit2.http.GET

/**
 * The time service that the logger syncs its clock with.
 */
internal interface TimeService {
    @GET("time")
    fun serverTime(): Call<TimeResponse>
}
