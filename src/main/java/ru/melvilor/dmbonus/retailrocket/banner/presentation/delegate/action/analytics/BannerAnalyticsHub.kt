/*
 * Turns banner impression, view and click callbacks into fire-and-forget analytics work. Each
 * public method launches one coroutine on the shared IO scope and passes the hub itself to a
 * helper object. The helper reads the pixel use case, the RetailRocket mapper and the Snowplow
 * tracker back through the hub's public properties. Callers return at once, and because each event
 * is its own coroutine on a multi-threaded dispatcher, two calls made one after another may finish
 * in either order.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel

import ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.SendBannerPixelUseCase
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.retailrocket.RecommendationTypeMapper
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.SnowplowRecommendationAnalytics

class BannerAnalyticsHub(
    val sendViewUseCase: SendBannerPixelUseCase,
    val retailRocketAnalytics: RecommendationTypeMapper,
    val snowPlowAnalytics: SnowplowRecommendationAnalytics
) {

    /**
     * With no Job given, CoroutineScope adds its own, so every launched event is a child of this
     * one scope.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /** Sends one impression event per loaded banner. */
    fun sendBannerItemsViews(placementId: String, fromScreen: Analytics.CatalogSource, bannerModel: BannerListModel) {
        scope.launch { SendBannerItemsViewsLambda(bannerModel, this@BannerAnalyticsHub, placementId, fromScreen).invoke(this) }
    }

    /** Reports a banner shown: RetailRocket impression, Snowplow view event and the view pixel. */
    fun sendBannerViewEvent(placementId: String, fromScreen: Analytics.CatalogSource, bannerType: BannerListModel.BannerSource, banner: BannerModel) {
        scope.launch { SendBannerViewWithUseCaseLambda(this@BannerAnalyticsHub, bannerType, banner, placementId, fromScreen).invoke(this) }
    }

    /** Reports a banner click: RetailRocket click and the Snowplow select event. */
    fun sendBannerClickEvent(placementId: String, fromScreen: Analytics.CatalogSource, bannerType: BannerListModel.BannerSource, banner: BannerModel) {
        // Clicks go to SendBannerViewLambda, which sends the select event and no view pixel.
        scope.launch { SendBannerViewLambda(this@BannerAnalyticsHub, bannerType, banner, placementId, fromScreen).invoke(this) }
    }
}
