package ru.melvilor.dmbonus.utils.visibilityListener

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * On detach, AdvertisementState maps to its token and TrackableState to
 * optionalData.id in externalViewsSet; DefaultState is ignored.
 */
sealed class ViewState {

    data class AdvertisementState(
        val advertisementId: String,
        val token: String,
        val optionalData: ViewsAnalyticsData?
    ) : ViewState()

    data class TrackableState(val optionalData: ViewsAnalyticsData? = null) : ViewState()

    data object DefaultState : ViewState()
}
