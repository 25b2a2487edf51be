/*
 * Handles a view-visibility analytics event by calling onView only when the attached data is a
 * RetailRocket recommendation banner; id and urn are ignored.
 */
package ru.melvilor.dmbonus.successpage.presentation

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

internal class RetailRocketBannerHandler : (String, String, ViewsAnalyticsData?) -> Unit {
    override fun invoke(id: String, urn: String, data: ViewsAnalyticsData?) {
        val viewData = data?.viewData
        if (viewData is ViewData.RetailRocketRecommendationBanners) {
            viewData.onView()
        }
    }
}
