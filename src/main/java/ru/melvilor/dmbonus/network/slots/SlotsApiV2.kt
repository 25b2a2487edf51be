/*
 * Version-two counterparts of the SlotsApi calls that also send a driver query parameter. Paths
 * and fixed query strings match SlotsApi; only the parameters differ.
 */
package ru.melvilor.dmbonus.network.slots

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.slots.response.AdsSlotResponseItem
import ru.melvilor.dmbonus.model.slots.response.SlotsResponse

/**
 * API запросы к серверу для получения конфигов баннерных слотов
 */
interface SlotsApiV2 {

    /**
     * cvmDriver is non-null here, so driver is always sent, unlike in the ads slot call.
     */
    @GET("slots/{slotId}")
    suspend fun getSlotById(
        @Path("slotId") filterQuery: String,
        @Query("expand") expand: String? = null,
        @Query("filter") filter: String? = null,
        @Query("platform") platform: String = "android",
        @Query("driver") cvmDriver: String,
        @Query("personalization_driver") personalDriver: String?,
    ): SlotsResponse

    /**
     * Here cvmDriver is nullable and comes before platform, so positional calls differ from the
     * SlotsApi version; a null cvmDriver omits driver.
     */
    @GET("slots/{adsSlotId}?expand=banners,creative")
    suspend fun getAdsSlotWithActiveBanners(
        @Path("adsSlotId") adsSlotId: String,
        @Query("filter") filter: String,
        @Query("driver") cvmDriver: String?,
        @Query("platform") platform: String = "android",
        @Query("personalization_driver") personalDriver: String?,
    ): AdsSlotResponseItem

}
