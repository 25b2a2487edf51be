/*
 * Maps push notification callbacks to analytics events. Each callback wraps its PushTrackable in
 * an event object and sends it through BaseTracker.trackEvent to the tracker chosen at
 * construction. Events carry the push data unchanged as params and have no extra contexts. Nothing
 * is filtered or remembered between calls.
 */
package ru.melvilor.dmbonus.analytics2.reporters.push

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.push.trackable.PushTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * selectedTracker is used for every event; trackerProvider only goes to BaseTracker.
 */
class PushReporter(trackerProvider: AnalyticsTracker, private val selectedTracker: TrackerType) : BaseTracker(trackerProvider),
    ru.melvilor.dmbonus.analytics2api.reporters.push.PushReporter {

    /**
     * pushData is public, so code holding the event can read the payload back.
     */
    class ClickPushEvent(val pushData: PushTrackable) : AnalyticsEvent {
        override val params: EventParams get() {
            return pushData
        }

        override val destination: SnowplowEvent get() {
            return SnowplowEvent.CLICK_PUSH
        }

        override val additionalContexts: List<AdditionalContextsData>? get() {
            return null
        }

        override val name: EventType get() {
            return EventType.CLICK_PUSH
        }
    }

    /**
     * Differs from ClickPushEvent only in its RECEIVE_PUSH destination and name.
     */
    class ReceivePushEvent(val pushData: PushTrackable) : AnalyticsEvent {
        override val params: EventParams get() {
            return pushData
        }

        override val destination: SnowplowEvent get() {
            return SnowplowEvent.RECEIVE_PUSH
        }

        override val additionalContexts: List<AdditionalContextsData>? get() {
            return null
        }

        override val name: EventType get() {
            return EventType.RECEIVE_PUSH
        }
    }

    /**
     * Every call reports, so a push delivered twice produces two events.
     */
    override fun onPushReceived(pushData: PushTrackable) {
        trackEvent(selectedTracker, ReceivePushEvent(pushData))
    }

    /**
     * Opening reports a click event, kept apart from receipt by its CLICK_PUSH destination.
     */
    override fun onPushOpened(pushData: PushTrackable) {
        trackEvent(selectedTracker, ClickPushEvent(pushData))
    }
}
