/*
 * Retrofit declarations for banner slot configs. Slot requests default platform to "android" and
 * require personalDriver to be passed explicitly, though a null value omits it; the aliases config
 * is a fixed query with no arguments.
 */
package ru.melvilor.dmbonus.network.slots

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.ads.AdsSlotAliasesConfig
import ru.melvilor.dmbonus.model.slots.response.AdsSlotResponseItem
import ru.melvilor.dmbonus.model.slots.response.SlotsResponse

/**
 * API запросы к серверу для получения конфигов баннерных слотов
 */
interface SlotsApi {

    /**
     * filterQuery fills the {slotId} path segment; expand and filter are omitted when null.
     */
    @GET("slots/{slotId}")
    suspend fun getSlotById(
        @Path("slotId") filterQuery: String,
        @Query("expand") expand: String? = null,
        @Query("filter") filter: String? = null,
        @Query("platform") platform: String = "android",
        @Query("personalization_driver") personalDriver: String?,
    ): SlotsResponse

    /**
     * expand=banners,creative is fixed in the URL, and Retrofit appends filter, platform and
     * personalization_driver after it.
     */
    @GET("slots/{adsSlotId}?expand=banners,creative")
    suspend fun getAdsSlotWithActiveBanners(
        @Path("adsSlotId") adsSlotId: String,
        @Query("filter") filter: String,
        @Query("platform") platform: String = "android",
        @Query("personalization_driver") personalDriver: String?,
    ): AdsSlotResponseItem

    /**
     * The alias filter is hard-coded, so this always requests the slotsaliases config and returns
     * it as a list.
     */
    @GET("ui/configs?filter=configs.alias:slotsaliases")
    suspend fun getAdsSlotAliasesConfig(): List<AdsSlotAliasesConfig>

}
