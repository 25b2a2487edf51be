/*
 * Visibility callback that acts only on cabinet-main banner views, passing the analytics id and
 * the banner's own position to its onView; time, the position argument, null data and other views
 * are ignored.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class VisibilityChangeHandler : (String, String, ViewsAnalyticsData?) -> Unit {
    override fun invoke(time: String, position: String, analyticsData: ViewsAnalyticsData?) {
        analyticsData?.let { analytics ->
            (analytics.viewData as? ViewData.CabinetMainBannerViewData)?.let { data ->
                data.onView.invoke(analytics.id, data.position)
            }
        }
    }
}
