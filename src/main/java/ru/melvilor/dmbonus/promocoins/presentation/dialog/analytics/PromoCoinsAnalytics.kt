/*
 * Builds the promo coins analytics events and sends each one through BaseTracker, tagged with the
 * TrackerType given at construction. Each public method creates a fresh data object, fills its
 * keys with putIfNotEmpty, wraps it in the matching event class and passes it to the one-argument
 * trackEvent.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event.EntryPointViewEvent
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event.PromoCodeSheetViewEvent

class PromoCoinsAnalytics(
    provider: AnalyticsTracker,
    private val type: TrackerType,
) : BaseTracker(provider) {

    /**
     * This is the single route to the inherited two-argument trackEvent, so every event sent here
     * carries the same stored tracker type.
     */
    internal fun trackEvent(event: AnalyticsEvent) {
        trackEvent(type, event)
    }

    /**
     * The String parameter named type shadows the TrackerType field, so inside this body type
     * means the entry point kind. The field is reached only through the one-argument trackEvent.
     */
    fun trackEntryPointView(project: String, type: String) {
        trackEvent(EntryPointViewEvent(EntryPointViewEvent.EntryPointViewData().also {
            it.putIfNotEmpty(value = type, key = "entry_point_type")
            it.putIfNotEmpty(value = project, key = "project")
        }))
    }

    fun trackPromoCodeSheetView(rewardId: String, sourceLocation: String, project: String) {
        trackEvent(PromoCodeSheetViewEvent(PromoCodeSheetViewEvent.PromoCodeSheetViewData().also {
            it.putIfNotEmpty(value = rewardId, key = "reward_id")
            it.putIfNotEmpty(value = sourceLocation, key = "source_location")
            it.putIfNotEmpty(value = project, key = "project")
        }))
    }

    /** The product card notification of the campaign was shown (the entry point PromocoinsEntryPoints.loadDialog builds). */
    fun showNotification() {
        // Unlike trackEntryPointView, only the entry point type key is filled and no project key
        // is put.
        trackEvent(EntryPointViewEvent(EntryPointViewEvent.EntryPointViewData().also {
            it.putIfNotEmpty(value = "product_card_notification", key = "entry_point_type")
        }))
    }

}
