/*
 * Reports a banner shown in up to three steps, in order: a RetailRocket step on Dispatchers.IO, a
 * Snowplow view event, then the view pixel sent through the use case on its own dispatcher. All
 * three steps share one runCatching, so a throw at any step skips the later ones and is only
 * logged.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel
import ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.sendBannerPixelLambda
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.ViewRecommendPromotionEvent
import ru.melvilor.dmbonus.utils.AppLogger

class SendBannerViewWithUseCaseLambda(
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
            // untrackRecommendationType runs first on the caller's thread to produce the block,
            // and withContext then runs that block on Dispatchers.IO.
            withContext(Dispatchers.IO, analytics.retailRocketAnalytics.untrackRecommendationType(placement, banner))

            analytics.snowPlowAnalytics.trackEvent(
                analytics.snowPlowAnalytics.type,
                event = ViewRecommendPromotionEvent(
                    SnowplowRecommendationAnalytics.createPayload(
                        idPlacement = idPlacement,
                        idContent = banner.id,
                        fromScreen = sourceScreen
                    )
                )
            )

            val sendBannerPixelUseCase = analytics.sendViewUseCase

            val viewUrl = banner.urlView
            // An empty urlView skips only the pixel; the two events above have already been sent.
            if (viewUrl.isNotEmpty()) {
                // sendBannerPixelLambda is called as an extension on the use case, inside the
                // dispatcher the use case exposes.
                withContext(sendBannerPixelUseCase.dispatcher) { sendBannerPixelUseCase.sendBannerPixelLambda(viewUrl) }
            }
        }.onFailure {
            // Failures are not reported further
            AppLogger.logException(it)
        }
    }
}
