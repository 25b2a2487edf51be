/*
 * Declares the Retrofit call that fetches a delivery threshold for the given regions; latitude and
 * longitude are left out of the query when null.
 */
package ru.melvilor.dmbonus.network.thresholddelivery

import retrofit2.http.GET
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.freethresholddelivery.ThresholdDeliveryResponse

interface ThresholdDeliveryApi {

    @GET("deliveries/shipping/threshold")
    suspend fun getThreshold(
        @Query("regions") regions: String,
        @Query("lat") latitude: Double? = null,
        @Query("lon") longitude: Double? = null
    ): ThresholdDeliveryResponse

}
