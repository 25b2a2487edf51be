package ru.melvilor.dmbonus.analytics2.reporters.user

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * User data events, sent through the tracker fixed at construction. The callers report a saved region
 * (onLogin, select-location screen) and a saved courier address (onSubscriptionChanged); these events
 * have no Snowplow scheme of their own.
 */
class UserReporterImpl(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), UserReporter {

    class UserEvent(override val name: EventType) : AnalyticsEvent {
        override val destination: SnowplowEvent? get() = null
        override val params: EventParams get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? get() = null
    }

    override fun onLogin() = trackEvent(selectedTracker, UserEvent(EventType.CHANGE_BONUS_REGION))

    override fun onSubscriptionChanged() = trackEvent(selectedTracker, UserEvent(EventType.ADD_ADDRESS_INFO))

    override fun onLogout() = trackEvent(selectedTracker, UserEvent(EventType.VIEW_USER_DATA))
}
