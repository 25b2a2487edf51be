/*
 * Declares the Retrofit call that fetches courier delivery info for a product at a street address
 * or at coordinates.
 */
package ru.melvilor.dmbonus.network.carts.v2

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo

interface CartsApi {

    /**
     * Every query value is nullable, and Retrofit leaves out any query parameter whose value is
     * null, so callers send only the filters they have.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("carts/delivery/info")
    suspend fun loadCourierDeliveryInfo(
        @Query("filter") filter: String?,
        @Query("streetName") streetName: String?,
        @Query("houseNumber") houseNumber: String?,
        @Query("alternateDeliveries") alternateDeliveries: String?,
        @Query("geoLat") geoLat: String?,
        @Query("geoLon") geoLon: String?,
        @Query("product.id") productId: String?,
    ): CourierDeliveryInfo
}
