/*
 * Routes analytics calls by tracker type. Each method looks up one EventTracker in the map given
 * at construction and passes its remaining arguments on unchanged, without the type.
 */
package ru.melvilor.dmbonus.analytics2.trackers

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.EventTracker
import ru.melvilor.dmbonus.analytics2api.base.ParamKey
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

/**
 * Hands each event and property to the tracker of its [TrackerType]. A type with no tracker
 * drops what it is given and reads back null.
 */
class AnalyticsTrackerImpl(private val trackers: Map<TrackerType, EventTracker>) : AnalyticsTracker {

    override fun trackCustomEvent(trackerType: TrackerType, category: String, action: String, label: String?, value: Any?) {
        trackers[trackerType]?.trackCustomEvent(category, action, label, value)
    }

    override fun trackEvent(trackerType: TrackerType, event: AnalyticsEvent) {
        trackers[trackerType]?.trackEvent(event)
    }

    override fun setProperty(trackerType: TrackerType, key: ParamKey, value: Any?) {
        trackers[trackerType]?.setProperty(key, value)
    }

    override fun trackProperties(trackerType: TrackerType, properties: Map<out ParamKey, Any?>) {
        trackers[trackerType]?.trackProperties(properties)
    }

    /**
     * Reads a user property back through the tracker's getValue22. For AppsFlyerTracker, that is
     * the stored value in string form.
     */
    override fun getUserPropertyValue(trackerType: TrackerType, property: UserProperty): String? =
        trackers[trackerType]?.getValue22(property)

    /**
     * Unlike the other methods, reset takes no tracker type. It calls clear on every tracker in
     * the map, so all of them are reset together.
     */
    override fun reset() {
        trackers.values.forEach { it.clear() }
    }
}
