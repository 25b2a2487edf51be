/*
 * Retrofit endpoints for delivery data. Two of them look up delivery areas by an ISO path segment
 * with an optional filter, and the third fetches express-delivery info for a region.
 */
package ru.melvilor.dmbonus.network.delivery

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.network.delivery.response.DeliveryAreasResponse

interface DeliveryApi {

    @GET("delivery-areas/{iso}")
    suspend fun getDeliveryAreas(
        @Path("iso") iso: String,
        @Query("filter") filter: String? = null
    ): DeliveryAreasResponse

    @GET("deliveries/areas/{iso}")
    suspend fun getDeliveryAreasV2(
        @Path("iso") iso: String,
        @Query("filter") filter: String? = null
    ): DeliveryAreasResponse

    @GET("deliveries")
    suspend fun getExpressInfoForRegion(
        @Query("filter", encoded = true) filter: String
    ): ExpressInfoForRegionResponse

}
