package ru.melvilor.dmbonus.authorization.presentation.terms.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

/**
 * Snowplow event for the next button on the terms sheet; it sends no parameters.
 */
internal class AuthTermsNextClickEvent : AnalyticsEvent {

    override fun getName(): EventType = EventType.AUTH_TERMS_NEXT_CLICK

    override fun getParams(): EventParams = PairsTrackable()

    /**
     * The event carries no extra contexts.
     */
    override fun getAdditionalContexts() = null

    override fun getDestination() = SnowplowEvent.AUTH_TERMS_NEXT_CLICK
}
