/*
 * Declares a suspending contract for ads: one call yields a slot alias configuration, another
 * fetches banners for a slot type, product, category, region and city.
 */
package ru.melvilor.dmbonus.domain.ads

import ru.melvilor.dmbonus.model.ads.AdsSlotAliasesConfig
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner

interface AdsSlotLoader {

    suspend fun prepare(): AdsSlotAliasesConfig

    suspend fun loadAds(
        slot: AdsSlotType,
        productId: String?,
        categoryId: String?,
        regionCode: String,
        cityId: String?,
        isFirstLoad: Boolean,
        slotName: String?,
    ): List<Banner>
}
