/*
 * Sends promocoins main screen click events through BaseTracker using one fixed TrackerType.
 * sendButtonClick fills a CoinsClickProductsData with the button location and project, wraps it in
 * a CoinsClickProductsEvent and tracks it.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.analytics

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event.CoinsClickProductsEvent

class MainScreenAnalytics(
    provider: AnalyticsTracker,
    type: TrackerType
): BaseTracker(provider) {
    /**
     * Public so that ShowAddressOrExchangeAction can pass the same tracker type when it tracks its
     * own address event through this object.
     */
    val tracker: TrackerType = type

    fun sendButtonClick(buttonLocation: String, project: String) {
        CoinsClickProductsEvent(
            data = CoinsClickProductsEvent.CoinsClickProductsData().apply {
                // The keys are "button_location" and "project"; PromocoinsButtonClickHandler
                // passes "main_screen" and the campaign alias.
                putIfNotEmpty(buttonLocation, "button_location", null)
                putIfNotEmpty(project, "project", null)
            }
        ).apply {
            trackEvent(tracker, this)
        }
    }
}
