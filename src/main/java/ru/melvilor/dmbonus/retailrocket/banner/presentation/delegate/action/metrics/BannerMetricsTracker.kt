/*
 * Holds a monitoring handle and three mutable string sets, with no methods of its own.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.metrics

import ru.melvilor.core.monitoring.api.MonitoringApi

class BannerMetricsTracker(val monitoring: MonitoringApi) {

    val shownBanners = mutableSetOf<String>()
    val clickedBanners = mutableSetOf<String>()
    val loadedPlacements = mutableSetOf<String>()
}
