/*
 * Holds the same three main-page collaborators as BannerClickDataMapper and defines its own banner
 * click value with the same fields.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper

class BannerClickMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val markAdvertisementDelegate: AdsLabelDelegate,
    val blockApmEventsProcessor: ApmBlockReporter
) {

    /**
     * This nested type is BannerClickMapper.BannerClickData, a separate type from
     * BannerClickDataMapper.BannerClickData despite identical fields.
     */
    data class BannerClickData(
        val url: String,
        val bannerId: String,
        val bannerName: String,
        val adsToken: String,
        val manPageBlockAnalytics: Analytics.MainPageAnalytics
    )

}
