/*
 * Loads recommendation banners for the thank-you page and keeps scroll positions for banner lists.
 * loadBanners launches in the delegate scope, passes the SKUs to the banner controller's loader,
 * stores the returned state and then asks the parent listener to refresh. Banner links go through
 * the goods deeplink handler with analytics. When the delegate is cleared, the banner controller
 * is cleared too.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.retailrocket.api.banner.placement.ThankYouPlacements
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerInput
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState
import ru.melvilor.dmbonus.retailrocket.banner.presentation.BannerController
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class SuccessPageBannerDelegate(
    feature: FeatureFlagManager,
    internal val bannerDelegate: BannerController,
    private val deepLink: GoodsDeeplinks,
): SuccessPageBaseDelegate(), ScrollKeeper.Provider {

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Scroll keepers come from one SimpleProvider owned by this delegate and are looked up by id.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    var bannerModel: RecommendBannerState? = null

    private val recommendationBannersFlag = feature.lazyBooleanFlag(FeatureFlag.RetailRocketRecommendationBannersThankYou)

    fun loadBanners(skus: List<String>) {
        getDelegateScope().launch {
            // Each call replaces bannerModel with its loader's result, so the page reads whichever
            // load assigned it last.
            bannerModel = bannerDelegate.loaderHolder.loader(
                RecommendBannerInput(
                    bannerPlacement = ThankYouPlacements.thankYouPage,
                    bannerFromScreen = Analytics.CatalogSource.SUCCESS_PAGE,
                    RecommendBannerInput.BannerRequest(skus),
                    RecommendBannerInput.BannerContent(
                        false,
                        4,
                        8,
                        {
                            // This callback belongs to the banner content and refreshes the page
                            // independently of the refresh after loading.
                            parentListener?.onSuccess()
                        },
                        ::navigateToUrl
                    )
                )
            )
            parentListener?.onSuccess()
        }
    }

    private fun navigateToUrl(url: String) {
        // Banner link taps are reported under the undefined-deeplink source.
        deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
    }

    override fun onCleared() {
        // Base cleanup runs before the banner controller is cleared.
        super.onCleared()
        bannerDelegate.clear()
    }

}
