/*
 * Declares Retrofit endpoints, as suspend functions, for a coins feature: reading the config for a
 * site, listing products for an alias, exchanging coins for a product and reading a user's status.
 * Paths are relative to the Retrofit base URL, and the three alias calls put the alias in as a
 * path segment.
 */
package ru.melvilor.dmbonus.promocoins.data.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.promocoins.data.network.model.request.PromocoinsExchangeCoinsRequest
import ru.melvilor.dmbonus.promocoins.data.network.model.response.PromocoinsExchangeCoinsResponse
import ru.melvilor.dmbonus.promocoins.data.network.model.response.PromocoinsResponse
import ru.melvilor.dmbonus.promocoins.data.network.model.response.PromocoinsUserStatusResponse

interface PromocoinsApi {

    @GET("coins")
    suspend fun getPromocoinsConfig(@Query("site") site: String): PromocoinsResponse

    /**
     * Retrofit leaves out any query parameter whose value is null, so callers can pass only the
     * location fields they have, such as a store code without coordinates.
     */
    @GET("coins/{alias}/products")
    suspend fun getPromocoinsPrizes(
        @Path("alias") alias: String,
        @Query("region") region: String?,
        @Query("store_code") storeId: String?,
        @Query("pickup_point_id") pickupPointId: String?,
        @Query("delivery_address_lat") lat: String?,
        @Query("delivery_address_lon") lon: String?,
    ): List<Goods>

    /**
     * Sends the request as the body under the X-CSRF-Token header; a non-2xx reply makes Retrofit
     * throw HttpException instead of returning a response.
     */
    @POST("coins/{alias}/promo")
    suspend fun exchangeCoins(
        @Header(value = "X-CSRF-Token") token: String,
        @Path("alias") alias: String,
        @Body request: PromocoinsExchangeCoinsRequest,
    ): PromocoinsExchangeCoinsResponse

    @GET("coins/{alias}/user")
    suspend fun getPromocoinsUserStatus(
        @Path("alias") alias: String,
        @Query("phone") phone: String?,
    ): PromocoinsUserStatusResponse

}
