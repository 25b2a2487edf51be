/*
 * Declares the notification analytics events. Each nested class implements AnalyticsEvent by
 * pairing an EventType name with the SnowplowEvent destination of the same constant name, with no
 * additional contexts. Its parameters come either from a trackable the caller passes in or from an
 * empty PairsTrackable. The reporter class holds the tracker provider, which it hands to
 * BaseTracker, and a tracker type; it declares no methods that send these events.
 */
package ru.melvilor.dmbonus.analytics2.reporters.notification

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.notification.trackable.NotificationFilterTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.notification.trackable.NotificationTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class NotificationReporter(
    trackerProvider: AnalyticsTracker,
    val trackerType: TrackerType,
) : BaseTracker(trackerProvider) {
    /**
     * The params getter returns the same NotificationTrackable on every read, so what is reported
     * is whatever that object holds at the time it is read.
     */
    class ClickNotificationEvent(private val trackable: NotificationTrackable) : AnalyticsEvent {
        override val params: EventParams
            get() = trackable
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.CLICK_NOTIFICATION
        override val name = EventType.CLICK_NOTIFICATION
    }

    class ClickNotificationSettingsEvent : AnalyticsEvent {
        /**
         * A new, empty PairsTrackable is built on each read, so this event carries only its name
         * and destination.
         */
        override val params: EventParams
            get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.CLICK_NOTIFICATION_SETTINGS
        override val name = EventType.CLICK_NOTIFICATION_SETTINGS
    }

    class ClickNotificationFilterEvent(private val trackable: NotificationFilterTrackable) : AnalyticsEvent {
        override val params: EventParams
            get() = trackable
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.CLICK_NOTIFICATION_FILTER
        override val name = EventType.CLICK_NOTIFICATION_FILTER
    }
}
