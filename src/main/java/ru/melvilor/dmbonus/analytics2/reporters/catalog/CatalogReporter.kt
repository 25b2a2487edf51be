/*
 * Turns catalog interactions (filtering, sorting, view mode changes, navigation and item list
 * views) into analytics events sent through the inherited trackEvent with the tracker type chosen
 * at construction. Each callback builds one nested event class, and each class pairs an EventType
 * with the SnowplowEvent constant of the same name as its destination. Most events use their
 * trackable directly as params. Sorting is the exception: it arrives as a bare string and is
 * wrapped in a single-pair PairsTrackable. No event sets additional contexts.
 */
package ru.melvilor.dmbonus.analytics2.reporters.catalog

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ApplyFilterTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogActionCompletedTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogViewTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ChangeViewModeTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class CatalogReporter(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), CatalogTracker {

    override fun onApplyFilters(applyFiltersData: ApplyFilterTrackable) {
        trackEvent(selectedTracker, ApplyFilterEvent(applyFiltersData))
    }

    /**
     * Only the field name is passed; ApplySortingEvent wraps it into params, not this method.
     */
    override fun onApplySorting(sortField: String) {
        trackEvent(selectedTracker, ApplySortingEvent(sortField))
    }

    override fun onChangeViewMode(trackableData: ChangeViewModeTrackable) {
        trackEvent(selectedTracker, ChangeViewModeEvent(trackableData))
    }

    override fun onViewNavigation(trackableData: CatalogViewTrackable) {
        trackEvent(selectedTracker, ViewNavigationEvent(trackableData))
    }

    /**
     * A completed catalog action trackable is reported as the item list page view event, with that
     * trackable as its payload.
     */
    override fun onViewItemListPage(trackableData: CatalogActionCompletedTrackable) {
        trackEvent(selectedTracker, ViewItemListEvent(trackableData))
    }

    class ApplyFilterEvent(
            private val applyFilterData: ApplyFilterTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.APPLY_FILTER
        /**
         * destination is declared non-null here, narrowing the nullable type the cart events use,
         * so every catalog event names a Snowplow target.
         */
        override val destination: SnowplowEvent = SnowplowEvent.APPLY_FILTER
        override val params: EventParams = applyFilterData
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class ApplySortingEvent(
            private val sortField: String
    ) : AnalyticsEvent {
        override val name: EventType = EventType.APPLY_SORTING
        override val destination: SnowplowEvent = SnowplowEvent.APPLY_SORTING
        /**
         * This is a getter, not a stored value: each read builds a new PairsTrackable with the
         * single key "sort_field", so sorting by "price" gives params holding sort_field to
         * "price".
         */
        override val params: EventParams
            get() = PairsTrackable(
                "sort_field" to sortField
            )
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class ViewItemListEvent(
            private val trackableData: CatalogActionCompletedTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_ITEM_LIST_PAGE
        override val destination: SnowplowEvent = SnowplowEvent.VIEW_ITEM_LIST_PAGE
        /**
         * The trackable is its own payload, as in the filter, navigation and view mode events.
         */
        override val params: EventParams = trackableData
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class ViewNavigationEvent(
            private val trackableData: CatalogViewTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_NAVIGATION
        override val destination: SnowplowEvent = SnowplowEvent.VIEW_NAVIGATION
        override val params: EventParams = trackableData
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class ChangeViewModeEvent(
            private val trackableData: ChangeViewModeTrackable
    ) : AnalyticsEvent {
        override val name: EventType = EventType.CHANGE_VIEW_MODE
        override val destination: SnowplowEvent = SnowplowEvent.CHANGE_VIEW_MODE
        override val params: EventParams = trackableData
        override val additionalContexts: List<AdditionalContextsData>? = null
    }
}
