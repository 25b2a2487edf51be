/*
 * Turns four app lifecycle callbacks into analytics events and passes each to BaseTracker's
 * trackEvent, always aimed at the one tracker chosen when the reporter is built. Each nested event
 * class pairs an EventType name with a SnowplowEvent destination. Params are a fresh
 * PairsTrackable built on every read. Only the landing page event carries an extra context, which
 * wraps the UTM label params in a campaign attribution payload; the other three events return null
 * contexts.
 */
package ru.melvilor.dmbonus.analytics2.reporters.app

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.app.AppReporter
import ru.melvilor.dmbonus.analytics2api.reporters.app.trackable.UtmLabelsDataTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * selectedTracker fixes the target for every event this reporter sends, while trackerProvider is
 * passed only to BaseTracker.
 */
internal class AppReporterImpl(trackerProvider: AnalyticsTracker, private val selectedTracker: TrackerType) :
    BaseTracker(trackerProvider), AppReporter {
    override fun onAppStarted() {
        trackEvent(selectedTracker, FirstOpenEvent())
    }

    override fun onPushOpened(url: String) {
        trackEvent(selectedTracker, DeepLinkEvent(url))
    }

    override fun onUtmLabels(utmLabelsData: UtmLabelsDataTrackable) {
        trackEvent(selectedTracker, LandingPageEvent(utmLabelsData))
    }

    override fun onAppBackground() {
        trackEvent(selectedTracker, ViewExitPageEvent())
    }

    /**
     * Empty params and null contexts mean only the name and destination identify this event.
     */
    class FirstOpenEvent :
        AnalyticsEvent {
        override val name = EventType.FIRST_OPEN
        override val destination = SnowplowEvent.FIRST_OPEN
        override val params: EventParams get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class ViewExitPageEvent :
        AnalyticsEvent {
        override val name = EventType.VIEW_EXIT_PAGE
        override val destination = SnowplowEvent.VIEW_EXIT_PAGE
        override val params: EventParams get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class DeepLinkEvent(val url: String) :
        AnalyticsEvent {
        override val name = EventType.DEEP_LINK_RECEIVED
        override val destination = SnowplowEvent.DEEP_LINK_RECEIVED
        /**
         * The url goes out unchanged under the "url" key, and nothing here checks it.
         */
        override val params: EventParams get() = PairsTrackable("url" to url)
        override val additionalContexts: List<AdditionalContextsData>? = null
    }

    class LandingPageEvent(val utmLabels: UtmLabelsDataTrackable) :
        AnalyticsEvent {
        override val name = EventType.VIEW_LANDING_PAGE
        override val destination = SnowplowEvent.VIEW_LANDING_PAGE
        /**
         * Params stay empty because the UTM data travels in additionalContexts instead.
         */
        override val params: EventParams get() = PairsTrackable()

        // UTM labels are sent as a campaign attribution context
        override val additionalContexts: List<AdditionalContextsData>
            get() = listOf(
                AdditionalContextsData(
                    SnowplowEvent.CAMPAIGN_ATTRIBUTION.scheme,
                    mapOf(
                        "name" to "campaign_attribution",
                        "vendor" to "ru.jalladex",
                        "enabled" to true,
                        "parameters" to mapOf(
                            "fields" to utmLabels.params
                        )
                    )
                )
            )
    }
}
