/*
 * Turns the map-screen callbacks of the MapAnalytics interface into analytics events and hands
 * each one to the inherited trackEvent, together with the tracker type fixed at construction.
 * Every public method creates one new event object from the nested classes below and passes it on.
 * Nothing is cached or shared between calls apart from that tracker value. Each nested event pairs
 * an EventType name, an EventParams payload and a SnowplowEvent destination. Events without data
 * send an empty PairsTrackable to the common SIMPLE_EVENT_SCHEME destination, events with data use
 * their own destination, and no event supplies additional contexts.
 */
package ru.melvilor.dmbonus.analytics2.reporters.map

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * trackerProvider goes only to BaseTracker, while selectedTracker is kept so that every event from
 * this reporter goes to the same tracker type.
 */
class MapReporter(
    trackerProvider: AnalyticsTracker,
    selectedTracker: TrackerType
) : BaseTracker(trackerProvider), MapAnalytics {
    /**
     * Public and read on each call, so this single value decides where all map events of this
     * instance are sent.
     */
    val tracker = selectedTracker


    /**
     * Records a VIEW_MAP_LIST event with empty params and does no other work.
     */
    override fun clearMap() {
        trackEvent(tracker, ViewMapList())
    }

    /**
     * The from value is sent as the from field of a MapItemTrackable, not as a raw key-value pair.
     */
    override fun reportMapOpen(from: String) {
        trackEvent(tracker, OpenInfoShutter(from))
    }

    /**
     * Sends VIEW_ADVANCED_FILTER_CART with empty params to the simple scheme.
     */
    override fun reportMapClose() {
        trackEvent(tracker, ViewAdvancedFilterCart())
    }

    override fun reportMapSearch(type: String) {
        trackEvent(tracker, ViewMapSearch(type))
    }

    /**
     * For example, reportMapRoute("pickup", "courier") produces SWITCH_DELIVERY_METHOD with params
     * from=pickup and to=courier.
     */
    override fun reportMapRoute(from: String, to: String) {
        trackEvent(
            tracker,
            SwitchDeliveryMethod(from, to)
        )
    }

    /**
     * Both strings are passed through unchecked, so an empty error string is sent as it is.
     */
    override fun reportMapFilter(from: String, error: String) {
        trackEvent(
            tracker,
            ClickButtonLocation(from, error)
        )
    }

    override fun reportMapReset() {
        trackEvent(tracker, ViewMapFromCart())
    }

    /**
     * The type value becomes MapItemTrackable.type under GET_ADDRESS_INFO.
     */
    override fun reportMapPoint(type: String) {
        trackEvent(tracker, GetAddressInfo(type))
    }

    /**
     * The caller's MapTrackable is used directly as the event params, so its own fields decide
     * what gets sent.
     */
    override fun trackMap(writeAddressInfo: MapTrackable) {
        trackEvent(tracker, WriteAddressInfo(writeAddressInfo))
    }

    /**
     * Uses the same ViewMap event as trackShopsAvailabilityOpen, so the two calls produce events
     * with the same name, params and destination.
     */
    override fun reportMapLayers() {
        trackEvent(
            tracker,
            ViewMap()
        )
    }

    override fun trackMapItem(mapData: MapItemTrackable) {
        trackEvent(tracker, ViewMapItem(mapData))
    }

    override fun trackShopsAvailabilityOpen() {
        trackEvent(tracker, ViewMap())
    }

    /**
     * Each property is a getter, so params builds a new PairsTrackable on every read instead of
     * storing one.
     */
    class ClickButtonLocation(
        val from: String,
        val error: String,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.CLICK_BUTTON_LOCATION
        override val params: EventParams
            get() = PairsTrackable("from" to from, "error" to error)
        override val destination: SnowplowEvent
            get() = SnowplowEvent.CLICK_BUTTON_LOCATION
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    /**
     * The only event here whose name and destination carry the CLICK_OPEN_INFO_SHUTTER identifier.
     */
    class OpenInfoShutter(
        val from: String,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.CLICK_OPEN_INFO_SHUTTER
        override val params: EventParams
            get() = MapItemTrackable(from = from)
        override val destination: SnowplowEvent
            get() = SnowplowEvent.CLICK_OPEN_INFO_SHUTTER
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    /**
     * One of four parameterless events that share the SIMPLE_EVENT_SCHEME destination and are told
     * apart only by name.
     */
    class ViewAdvancedFilterCart :
        AnalyticsEvent {
        override val name: EventType
            get() = EventType.VIEW_ADVANCED_FILTER_CART
        override val params: EventParams
            get() = PairsTrackable()
        override val destination: SnowplowEvent
            get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null

    }

    class SwitchDeliveryMethod(
        val from: String,
        val to: String,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.SWITCH_DELIVERY_METHOD
        override val params: EventParams
            get() = PairsTrackable("from" to from, "to" to to)
        override val destination: SnowplowEvent
            get() = SnowplowEvent.SWITCH_DELIVERY_METHOD
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    class ViewMapSearch(
        val type: String,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.VIEW_MAP_SEARCH
        override val params: EventParams
            get() = MapItemTrackable(type = type)
        override val destination: SnowplowEvent
            get() = SnowplowEvent.VIEW_MAP_SEARCH
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    class ViewMapFromCart : AnalyticsEvent {
        override val name: EventType
            get() = EventType.VIEW_MAP_FROM_CART
        override val params: EventParams
            get() = PairsTrackable()
        override val destination: SnowplowEvent
            get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    class GetAddressInfo(
        val type: String,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.GET_ADDRESS_INFO
        override val params: EventParams
            get() = MapItemTrackable(type = type)
        override val destination: SnowplowEvent
            get() = SnowplowEvent.GET_ADDRESS_INFO
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    /**
     * Holds the caller's object by reference, so any change to it before params is read appears in
     * what is sent.
     */
    class WriteAddressInfo(
        val writeAddressInfo: MapTrackable,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.WRITE_ADDRESS_INFO
        override val params: EventParams
            get() = writeAddressInfo
        override val destination: SnowplowEvent
            get() = SnowplowEvent.WRITE_ADDRESS_INFO
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    class ViewMap : AnalyticsEvent {
        override val name: EventType
            get() = EventType.VIEW_MAP
        override val params: EventParams
            get() = PairsTrackable()
        override val destination: SnowplowEvent
            get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    /**
     * Like WriteAddressInfo, it passes the given MapItemTrackable through unchanged as params.
     */
    class ViewMapItem(
        val mapData: MapItemTrackable,
    ) : AnalyticsEvent {
        override val name: EventType
            get() = EventType.VIEW_MAP_ITEM
        override val params: EventParams
            get() = mapData
        override val destination: SnowplowEvent
            get() = SnowplowEvent.VIEW_MAP_ITEM
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }

    /**
     * Also parameterless; the only caller is clearMap.
     */
    class ViewMapList : AnalyticsEvent {
        override val name: EventType
            get() = EventType.VIEW_MAP_LIST
        override val params: EventParams
            get() = PairsTrackable()
        override val destination: SnowplowEvent
            get() = SnowplowEvent.SIMPLE_EVENT_SCHEME
        override val additionalContexts: List<AdditionalContextsData>?
            get() = null
    }
}
