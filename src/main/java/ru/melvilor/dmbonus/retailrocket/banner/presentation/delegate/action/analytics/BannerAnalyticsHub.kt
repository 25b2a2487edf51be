package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.SendBannerPixelUseCase
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.retailrocket.RecommendationTypeMapper
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics

/**
 * Bundles the dependencies that the banner analytics lambdas share.
 */
class BannerAnalyticsHub(
    val sendViewUseCase: SendBannerPixelUseCase,
    val retailRocketAnalytics: RecommendationTypeMapper,
    val snowPlowAnalytics: SnowplowRecommendationAnalytics
) {

    /**
     * Nothing here cancels this scope, so work launched in it is not tied to any screen lifecycle.
     */
    val scope = CoroutineScope(Dispatchers.IO)
}
