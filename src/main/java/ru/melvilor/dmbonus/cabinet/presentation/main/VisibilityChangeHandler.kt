package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class VisibilityChangeHandler : (String, ViewsAnalyticsData?) -> Unit {
    override fun invoke(position: String, analyticsData: ViewsAnalyticsData?) {
        // Only cabinet main banners are reported; null analytics data and other view types are
        // ignored.
        analyticsData?.let { analytics ->
            (analytics.viewData as? ViewData.CabinetMainBanner)?.let { data ->
                data.onView?.invoke(analytics.id, data.position)
            }
        }
    }
}
