/*
 * Loads the ad banners for a goods list. A category alias is picked from the search filter, and
 * only page 0 with an alias makes a request through AdsSlotLoader, tagged with the current
 * region's iso and a feature-flag string. Errors are reported and turned into an empty list.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

class AdsGoodsListLoader(
    private val feature: FeatureFlagManager,
    private val adsRepository: AdsSlotLoader,
    private val regionsRepository: RegionRepository,
    private val generalExceptionHandlerDelegate: ErrorReporter
) {

    suspend fun loadGoodsAds(
        searchFilter: GoodsFilter?,
        page: Int,
        isRefresh: Boolean
    ): List<Banner> {
        // Promo filters use initialCategoryAlias, a null or deep-discount filter yields null, and
        // any other filter uses categoryAlias. Promo is checked first, so a filter that is both
        // promo and deep-discount still gets its initial alias.
        val filterAlias = when {
            searchFilter != null && searchFilter.promo -> {
                searchFilter.initialCategoryAlias
            }
            searchFilter == null || searchFilter.isDeepDiscount -> {
                null
            }
            else -> searchFilter.categoryAlias
        }
        // For example, page 1 with a valid alias returns an empty list without a request.
        if (filterAlias == null || page != 0) return emptyList()

        return try {
            adsRepository.loadAds(
                AdsSlotType.GOODS_LIST,
                filterAlias,
                null,
                regionsRepository.getCurrentRegion().iso,
                null,
                isRefresh,
                feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature)
            )
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            null
        } ?: emptyList()
    }
}
