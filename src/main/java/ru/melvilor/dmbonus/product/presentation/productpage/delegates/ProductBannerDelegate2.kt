/*
 * Holds the dependencies that loadProductBanners uses, plus the single banner it loaded, and
 * inherits provider binding and child-delegate wiring from ProductProviderDelegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner

class ProductBannerDelegate(
    val markAdvertisementDelegate: AdsLabelDelegate,
    val adsRepository: AdsSlotLoader,
    val regionsRepository: RegionRepository,
    val buildConfigProvider: BuildConfigProvider,
    val deepLink: GoodsDeeplinks,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val feature: FeatureFlagManager
) : ProductProviderDelegate(){

    /**
     * Null until a load yields a banner, and reset to null when a load fails or returns no ads.
     */
    var banner: Banner? = null

}
