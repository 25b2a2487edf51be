/*
 * Groups the shared block mapper, ad-label delegate and APM reporter used for banner blocks, and
 * defines the value type for banner click details.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper

class BannerMapper(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val markAdvertisementDelegate: AdsLabelDelegate,
    val blockApmEventsProcessor: ApmBlockReporter,
) {

    /**
     * As a data class it compares by field values and offers copy, which the plain
     * BannerClickPayload class with the same fields does not.
     */
    data class BannerClickData(val url: String, val bannerId: String, val bannerName: String, val adsToken: String, val manPageBlockAnalytics: Analytics.MainPageAnalytics)
}
