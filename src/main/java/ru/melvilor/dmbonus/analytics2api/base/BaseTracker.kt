/*
 * Base for concrete trackers that passes user-property writes and events unchanged to the
 * AnalyticsTracker given at construction.
 */
package ru.melvilor.dmbonus.analytics2api.base

import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty

abstract class BaseTracker(protected val trackerProvider: AnalyticsTracker) {

    // Свойства пользователя (установка значения)
    fun setUserProperty(trackerType: TrackerType, property: UserProperty, value: String) {
        // The UserProperty is passed as the ParamKey, and the value here is never null.
        trackerProvider.setProperty(trackerType, property, value)
    }

    fun trackEvent(trackerType: TrackerType, event: AnalyticsEvent) {
        trackerProvider.trackEvent(trackerType, event)
    }

}
