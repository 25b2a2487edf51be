/*
 * Reports a banner click in two steps: a RetailRocket step run on Dispatchers.IO, then a Snowplow
 * select event. Both steps sit inside one runCatching whose failures are logged and swallowed.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.SelectRecommendPromotionEvent
import ru.melvilor.dmbonus.utils.AppLogger

class SendBannerViewLambda(
    private val analytics: BannerAnalyticsHub,
    private val placement: BannerListModel.BannerSource,
    private val bannerItem: BannerModel,
    private val placementId: String,
    private val sourceScreenArg: Analytics.CatalogSource

) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val banner = bannerItem
        val idPlacement = placementId
        val sourceScreen = sourceScreenArg

        runCatching {
            // trackRecommendationType is called on the calling thread to build the block, and only
            // the block it returns runs on Dispatchers.IO.
            withContext(Dispatchers.IO, analytics.retailRocketAnalytics.trackRecommendationType(placement, banner))

            // Reached only if the RetailRocket step did not throw; the payload carries the
            // placement id, the banner id and the source screen.
            analytics.snowPlowAnalytics.trackEvent(
                analytics.snowPlowAnalytics.type,
                event = SelectRecommendPromotionEvent(
                    SnowplowRecommendationAnalytics.createPayload(
                        idPlacement = idPlacement,
                        idContent = banner.id,
                        fromScreen = sourceScreen
                    )
                )
            )
        }.onFailure {
            // Failures are not reported further
            AppLogger.logException(it)
        }
    }
}
