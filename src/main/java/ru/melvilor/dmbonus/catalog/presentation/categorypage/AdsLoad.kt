/*
 * Requests top-carousel banners for the current alias and region from the view model's ads
 * repository. It also passes a flag that says whether a zoo banner is wanted. Any exception gives
 * an empty list and leaves requestState unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner

internal class AdsLoad(
    private val viewModel: CategoryPageViewModel
) {
    suspend fun load(): List<Banner> = try {
        // The onboarding state is read before the request because the zoo-banner condition needs
        // it; an isShown value of null counts as not shown.
        val prefs = viewModel.dmPreferences.getDmZooOnboardingState()
        with(viewModel) {
            adsRepository.getBanners(
                AdsSlotType.TOP_CAROUSEL,
                alias,
                locationRepository.getCurrentRegion().iso,
                // Zoo banner on zoozavr pages for guests or users without the onboarding flag set
                isNeedShowZooBannerFeature && (site == "zoozavr" || alias == "zoozavr") && (
                    !viewModel.authStateInteractor.authRepository.isAuthorized() || prefs.isShown != true
                ),
                feature.getValue(FeatureFlag.RrCvmPersonalMainFeature)
            )
        }
    } catch (e: Exception) {
        // A banner failure only removes the ads.
        emptyList()
    }
}
