/*
 * Returns deferred analytics actions for a banner: each public method gives a suspend block that,
 * when run in a coroutine scope, maps the banner source to a recommendation type and awaits the
 * repository's Rx call. Nothing is sent until that block runs.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.retailrocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel

class RecommendationTypeMapper(private val analyticsInteractor: RocketAnalytics) {

    /**
     * Reports a click for the banner's content id.
     */
    fun trackRecommendationType(
        recommendationType: BannerListModel.BannerSource,
        banner: BannerModel
    ): suspend CoroutineScope.() -> Unit = {
        analyticsInteractor.rocketRepository
            .trackRecommendationClick(recommendationType.toRecommendationType(), banner.contentId)
            .await()
    }

    /**
     * Sends a one-element list holding the content id to trackRecommendationList.
     */
    fun untrackRecommendationType(
        recommendationType: BannerListModel.BannerSource,
        banner: BannerModel
    ): suspend CoroutineScope.() -> Unit = {
        analyticsInteractor.rocketRepository
            .trackRecommendationList(recommendationType.toRecommendationType(), listOf(banner.contentId))
            .await()
    }

    private fun BannerListModel.BannerSource.toRecommendationType(): RecommendationModel.RecommendationType {
        // As an expression the when must cover every source, so a new source won't compile until
        // it is mapped.
        return when(this) {
            BannerListModel.BannerSource.ORGANIC -> RecommendationModel.RecommendationType.ORGANIC
            BannerListModel.BannerSource.SPONSORED -> RecommendationModel.RecommendationType.SPONSORED
            BannerListModel.BannerSource.UNDEFINED -> RecommendationModel.RecommendationType.UNDEFINED
        }
    }
}
