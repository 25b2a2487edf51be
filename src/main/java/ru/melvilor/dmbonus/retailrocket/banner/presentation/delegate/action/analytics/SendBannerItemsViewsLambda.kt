/*
 * Sends one Snowplow impression event for each banner in a loaded list, each tagged with the same
 * placement and source screen; errors are only logged.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics

import kotlinx.coroutines.CoroutineScope

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.ImpressionRecommendPromotionEvent
import ru.melvilor.dmbonus.utils.AppLogger

class SendBannerItemsViewsLambda(
    private val banner: BannerListModel,
    private val analytics: BannerAnalyticsHub,
    private val placementId: String,
    private val screen: Analytics.CatalogSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // One runCatching spans the whole loop, so an exception on one banner ends the loop and
        // the later banners get no event.
        runCatching {
            // An empty list sends nothing; a list of three banners sends three events that differ
            // only in idContent.
            banner.data.forEach {
                analytics.snowPlowAnalytics.trackEvent(
                    analytics.snowPlowAnalytics.type,
                    event = ImpressionRecommendPromotionEvent(
                        SnowplowRecommendationAnalytics.createPayload(
                            idPlacement = placementId,
                            idContent = it.id,
                            fromScreen = screen
                        )
                    )
                )
            }
        }.onFailure {
            // Failures are not reported further
            AppLogger.logException(it)
        }
    }
}
