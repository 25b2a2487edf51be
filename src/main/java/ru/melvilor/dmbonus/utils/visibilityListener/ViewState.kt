package ru.melvilor.dmbonus.utils.visibilityListener

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * On detach, AdvertisementView maps to its token and TrackableViewWithOptionalData to
 * optionalData.id in externalViewsSet; DefaultView is ignored.
 */
sealed class ViewState {

    data class AdvertisementView(
        val advertisementId: String,
        val token: String,
        val action: Any?,
        val optionalData: ViewsAnalyticsData?
    ) : ViewState()

    data class TrackableViewWithOptionalData(val optionalData: ViewsAnalyticsData? = null) : ViewState()

    data object DefaultView : ViewState()
}
