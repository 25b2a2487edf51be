package ru.melvilor.dmbonus.analytics2.reporters.user.mainpage

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * Each main-page event carries no data. Callers: a story scrolled calls onHeaderClick, an actions
 * link from a banner onScrolled, leaving the stories onRefresh, the page resumed onScreenResumed.
 */
class MainPageReporterImpl(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), MainPageReporter {

    class MainPageEvent(
        override val name: EventType,
        override val destination: SnowplowEvent?
    ) : AnalyticsEvent {
        override val params: EventParams get() = PairsTrackable()
        override val additionalContexts: List<AdditionalContextsData>? get() = null
    }

    private fun track(name: EventType, destination: SnowplowEvent?) {
        trackEvent(selectedTracker, MainPageEvent(name, destination))
    }

    /** view_main has no Snowplow scheme of its own. */
    override fun onBannerShown() = track(EventType.VIEW_MAIN, null)

    override fun onHeaderClick() = track(EventType.STORIES_SCROLL, SnowplowEvent.STORIES_SCROLL)

    override fun onScrolled() = track(EventType.ACTIONS_CLICK_BUTTON_HEADER, SnowplowEvent.ACTIONS_CLICK_BUTTON_HEADER)

    override fun onRefresh() = track(EventType.STORIES_END_VIEW, SnowplowEvent.STORIES_END_VIEW)

    override fun onScreenResumed() = track(EventType.VIEW_MAIN, null)

    /** The tree names no event for the catalog button being shown: nothing is sent. */
    override fun catalogButtonShown() = Unit
}
