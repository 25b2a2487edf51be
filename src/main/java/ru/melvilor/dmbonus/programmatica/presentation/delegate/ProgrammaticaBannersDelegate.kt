/*
 * Holds the banner placement and banner state that callers assign as mutable properties, and
 * exposes the recommendation-banners flag for the thank-you screen, read from the injected
 * feature-flag manager through lazyBooleanFlag. The class has no methods, so callers read and set
 * these values directly.
 */
package ru.melvilor.dmbonus.programmatica.presentation.delegate

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.programmatica.api.BannerPlacement
import ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItem

class ProgrammaticaBannersDelegate(

    feature: FeatureFlagManager,
    private val exchanger: DataMediator,

    ) {

    var bannerSource: BannerPlacement? = null
    var state: ProgrammaticaBannersItem.State? = null

    val recommendationBannersEnabled by feature.lazyBooleanFlag(FeatureFlag.ProgrammaticaRecommendationBannersThankYou)

    private val lazyBanners = lazy { bannerSource?.let { ProgrammaticaBannersItem.State(placement = it) } }
}
