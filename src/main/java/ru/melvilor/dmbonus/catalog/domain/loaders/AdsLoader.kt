/*
 * Loads the top-carousel ad slot for a goods list. It picks the slot alias from the filter and
 * requests ads only for the first page. The region lookup, the flag read and the slot load all run
 * inside the try, so a failure in any of them is reported and becomes an empty list.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

class AdsLoader(
    val feature: FeatureFlagManager,
    val adsRepository: AdsSlotLoader,
    val regionsRepository: RegionRepository,
    val generalExceptionHandlerDelegate: ErrorReporter,
) {

    suspend fun loadAds(
        filter: GoodsFilter?,
        page: Int,
        byRefresh: Boolean,
    ): List<Any> {
        val headSlotType = AdsSlotType.TOP_CAROUSEL
        // Promo is checked first, so a promo filter that is also deep-discount still gets
        // "actions". A null filter or a non-promo deep-discount filter gets null, which means no
        // ads.
        val alias: String? = when {
            filter != null && filter.promo -> "actions"
            filter == null || filter.isDeepDiscount -> null
            else -> filter.categoryAlias
        }

        return when {
            // A later page, such as page 1, returns an empty list without calling the repository.
            alias == null || page != 0 -> emptyList()
            else -> try {
                adsRepository.loadAds(
                    headSlotType,
                    alias,
                    null,
                    regionsRepository.getCurrentRegion().iso,
                    null,
                    byRefresh,
                    feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature),
                )
            } catch (t: Throwable) {
                generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), false, true)
                emptyList()
            }
        }
    }
}
