/*
 * Retrofit declarations for shop lookups on the shops endpoint. The same queries come in RxJava
 * Single and suspend forms: getShopsList matches getShops, and getShopsById matches
 * getShopsByIdSuspend plus a site parameter. Retrofit leaves null query arguments out of the URL.
 */
package ru.melvilor.dmbonus.network.shop

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.model.store.ShortStoreData

/**
 * Сетевой интерфейс для работы с адресами магазинов
 */
interface ShopApi {

    /**
     * type defaults to "store"; passing null explicitly drops the type parameter so no type filter
     * is sent.
     */
    @GET("shops")
    @Headers("Content-Type: application/json; charset=utf-8")
    fun getShopsList(
        @Query("region") regionCode: String? = null,
        @Query("filter") idFilter: String? = null,
        @Query("type") type: String? = "store",
    ): Single<List<StoreData>>

    /**
     * shopIds fills one path segment and is path-encoded by Retrofit; the response is a list even
     * when one id is given.
     */
    @GET("shops/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    fun getShopsById(
        @Path("id") shopIds: String,
        @Query("site") site: String? = null
    ): Single<List<StoreData>>

    @GET("shops/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getShopsByIdSuspend(@Path("id") shopIds: String): List<StoreData>

    @GET("shops")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getShops(
        @Query("region") regionCode: String? = null,
        @Query("filter") idFilter: String? = null,
        @Query("type") type: String? = "store",
    ): List<StoreData>

    /**
     * Returns the shorter ShortStoreData model; filter is required and compact is sent only when
     * non-null.
     */
    @GET("shops")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getStores(
        @Query("filter") filter: String,
        @Query("compact") compact: Boolean? = null,
    ): List<ShortStoreData>

    /**
     * Unlike the other methods this one sends no Content-Type header, and every address filter is
     * optional.
     */
    @GET("shops")
    fun getShopsByCityCode(
        @Query("city_code") cityCode: String? = null,
        @Query("street") streetName: String? = null,
        @Query("house") houseNumber: String? = null,
        @Query("site") site: String? = null
    ): Single<List<StoreData>>
}
