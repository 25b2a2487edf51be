/*
 * Reports events, custom events and user properties to the tracker chosen by each call's
 * TrackerType, reads a user property back as a string, and resets state.
 */
package ru.melvilor.dmbonus.analytics2api.base

import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

interface AnalyticsTracker {

    /**
     * Only category and action are required; label and value may be null.
     */
    fun trackCustomEvent(trackerType: TrackerType, category: String, action: String, label: String?, value: Any?)

    fun trackEvent(trackerType: TrackerType, event: AnalyticsEvent)

    /**
     * value may be null here; trackProperties skips null values.
     */
    fun setProperty(trackerType: TrackerType, key: ParamKey, value: Any?)

    fun trackProperties(trackerType: TrackerType, properties: Map<out ParamKey, Any?>)

    fun getUserPropertyValue(trackerType: TrackerType, property: UserProperty): String?

    fun reset()

}
