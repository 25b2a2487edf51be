/*
 * Loads advertising banners for a slot, choosing between two slots API versions by a feature flag.
 * The slot id comes from an aliases config that is fetched once and kept in memory for later
 * calls. Loading joins active, period, first-order and product targeting parts into one
 * semicolon-separated filter, sends it with the slot id, then maps the returned banners and keeps
 * those active now.
 */
package ru.melvilor.dmbonus.data.ads

import ru.melvilor.dmbonus.data.banner.BannerResponseMapper
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.AdsSlot
import ru.melvilor.dmbonus.model.ads.AdsSlotAliasesConfig
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.network.slots.SlotsApi
import ru.melvilor.dmbonus.network.slots.SlotsApiV2
import ru.melvilor.dmbonus.utils.delegate.lazyValue

class AdsSlotRepository(
    private val slotsApi: SlotsApi,
    private val slotsApiV2: SlotsApiV2,
    private val bannerMapper: BannerResponseMapper,
    @JvmField internal val feature: FeatureFlagManager
) : AdsSlotLoader {
    /**
     * Stays null until prepare first succeeds, then holds the fetched config.
     */
    private var aliasesConfig: AdsSlotAliasesConfig? = null

    /**
     * Decides which API version loadAds calls; the cast throws if the flag function returns
     * something other than a Boolean.
     */
    private val isV2Enabled by lazyValue { SlotsApiV2FlagFunction(this).invoke() as Boolean }

    suspend fun getAdsSlotId(type: AdsSlotType) = when (type) {
        AdsSlotType.TOP_CAROUSEL -> prepare().topCarouselAdsSlotId
        AdsSlotType.GOODS_LIST -> prepare().goodsListAdsSlotId
        AdsSlotType.TOP_BASKET -> prepare().topBasketAdsSlotId
        AdsSlotType.TOP_SERVICE_CAROUSEL -> prepare().topServiceCarouselAdsSlotId
        AdsSlotType.PRODUCT_PAGE -> prepare().productPageAdsSlotId
    }

    /**
     * Takes the first config marked as a slot aliases config; if none is marked, first throws
     * NoSuchElementException and nothing is cached.
     */
    override suspend fun prepare(): AdsSlotAliasesConfig =
        aliasesConfig ?: slotsApi.getAdsSlotAliasesConfig()
            .first { it.isSlotAliasesConfig }
            .also { aliasesConfig = it }

    override suspend fun loadAds(
        type: AdsSlotType,
        categoryId: String?,
        brandId: String?,
        regionId: String,
        siteId: String?,
        isFirstOrder: Boolean,
        sectionFilter: String?
    ): List<Banner> {
        val filterPeriod = listOf("active:true")
        // The dollar signs are escaped, giving literal entries such as "period.from$lte:now+1d"
        // and "period.to$gte:now".
        val filterTimePeriods = listOf("from\$lte:now+1d", "to\$gte:now").map { "period.$it" }
        // A null category, brand or site becomes an empty value, for example
        // "targeting.brand.values:".
        val filterProductTargets = listOf(
            "categoryAlias.values:${categoryId.orEmpty()}",
            "brand.values:${brandId.orEmpty()}",
            "site.values:${siteId.orEmpty()}",
            "region.values:$regionId"
        ).map { "targeting.$it" }
        val filterExt = if (isFirstOrder) {
            listOf("banners.targeting.first_order.values:zoozavr")
        } else {
            listOf()
        }

        // Each part gets the "banners[]." prefix, so without a first order the string starts
        // "banners[].active:true;banners[].period.from$lte:now+1d;".
        val targeting = listOf(
            filterPeriod,
            filterTimePeriods,
            filterExt,
            filterProductTargets
        ).flatten()
            .joinToString(separator = ";") { "banners[].$it" }

        // An empty section filter is sent as null, the same as no filter.
        val filterSection = sectionFilter?.takeIf { it.isNotEmpty() }
        val slotId = getAdsSlotId(type)
        // The first-order filter is sent without the "banners[]." prefix
        val idxFix = if (isFirstOrder) targeting.replace(
            "banners[].banners.targeting.first_order.values:zoozavr",
            "banners.targeting.first_order.values:zoozavr"
        ) else targeting
        // Only the V2 call also sends the fixed "cvm" driver value.
        val response = if (!isV2Enabled) {
            slotsApi.getAdsSlotWithActiveBanners(slotId, idxFix, personalDriver = filterSection)
        } else {
            slotsApiV2.getAdsSlotWithActiveBanners(slotId, idxFix, cvmDriver = "cvm", personalDriver = filterSection)
        }

        // A null banner list gives an empty result; null mapped entries are dropped before the
        // isActiveNow check.
        return AdsSlot(response.banners?.map(bannerMapper::toBanner)).banners?.filterNotNull()?.filter { it.isActiveNow() }.orEmpty()
    }
}
