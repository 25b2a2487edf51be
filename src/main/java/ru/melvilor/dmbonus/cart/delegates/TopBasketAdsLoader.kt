/*
 * Loads ads for the top basket slot in the current region and hands them to loadTabletBanner. A
 * failed load is reported without being rethrown, and the banner loader then receives an empty
 * list, so the loader runs on both paths.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.utils.findCaller
import kotlin.coroutines.cancellation.CancellationException

class TopBasketAdsLoader(
    private val owner: CartAdsDelegate,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        with(owner) {
            runCatching {
                adsRepository.loadAds(
                    AdsSlotType.TOP_BASKET,
                    "",
                    null,
                    regionsRepository.getCurrentRegion().iso,
                    null,
                    false,
                    featureFlags.getFlagValue(FeatureFlag.RrCvmPersonalMainFeature),
                )
            }
                .onFailure { tr ->
                    if (tr is CancellationException) throw tr
                    // Cancellation was rethrown just above, so runCatching does not turn a
                    // cancelled coroutine into a reported error.
                    errorHandler.reportError(
                        tr,
                        findCaller(),
                        false,
                        true
                    )
                    loadTabletBanner(listOf())
                }
                .onSuccess { ads ->
                    loadTabletBanner(ads)
                }
        }
    }
}
