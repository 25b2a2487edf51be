/*
 * Reports screen views as trigger-communication analytics events, gated by the
 * TriggerCommunicationFeature flag. trackScreenName checks the flag, fills a
 * TriggerScreenTrackable with the event id and the screen name, and wraps it in ScreenViewEvent.
 * The event then goes to the inherited trackEvent under TrackerType.TRIGGER_COMMUNICATION.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.screen

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event.TriggerEventBase
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter as TriggerScreenListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class TriggerScreenReporter(
    private val feature: FeatureFlagManager,
    trackerProvider: AnalyticsTracker
) : BaseTracker(trackerProvider), TriggerScreenListener {

    // The flag is read once, on the first tracked screen
    private val screenTrackingEnabled by lazy {
        // Because the value is cached by lazy, turning the flag on or off later has no effect on
        // this instance.
        feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }

    override fun trackScreenName(screenName: String) {
        // When the flag is off, no payload is built and nothing is sent.
        if (!screenTrackingEnabled) return

        val trackable = TriggerScreenTrackable().apply {
            // In both calls the value comes first, the parameter key second, and the third
            // argument is null.
            putIfNotEmpty(EventType.TRIGGER_VIEW_SCREEN.eventName, EventParameter.EVENT_ID.getName(), null)
            putIfNotEmpty(screenName, EventParameter.SCREEN_NAME.getName(), null)
        }
        val baseTracker = ScreenViewEvent(trackable)
        trackEvent(TrackerType.TRIGGER_COMMUNICATION, baseTracker)
    }

    class ScreenViewEvent(
        val data: TriggerScreenTrackable
    ) : TriggerEventBase {
        override val name: EventType = EventType.TRIGGER_VIEW_SCREEN
        /**
         * Without a declared type, params keeps the narrower type TriggerScreenTrackable taken
         * from data, which the val override allows.
         */
        override val params = data
        override val destination: SnowplowEvent? = null
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

}
