/*
 * Fetches ads for the top basket slot through the view model's repositories, passing the current
 * region's ISO code and a feature-flag value, and turns any failure into an empty list.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import kotlin.coroutines.cancellation.CancellationException

internal class BasketAdsLoader(private val viewModel: BasketListViewModel) {
    // A failed request is reported and yields an empty list.
    suspend fun load() = runCatching {
        viewModel.adsRepository.getAds(
            slot = AdsSlotType.TOP_BASKET,
            screenId = "",
            iso = viewModel.locationRepository.getCurrentRegion().iso,
            isUserLogged = false,
            isAuthUseCasesEnabled = viewModel.featureFlags[FeatureFlag.RrCvmPersonalMainFeature],
        )
    }.onFailure { exception ->
        if (exception is CancellationException) throw exception
        viewModel.exceptionHandlerDelegate.handleException(exception, ErrorAnalyticsUtils.getErrorPlace(), logout = false, legacy = true)
    }.getOrNull().orEmpty()
}
