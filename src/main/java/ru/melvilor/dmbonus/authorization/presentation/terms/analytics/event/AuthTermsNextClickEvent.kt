/*
 * Describes the analytics event sent when the terms sheet's next button is tapped, giving one
 * event type and one Snowplow destination.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

internal class AuthTermsNextClickEvent : AnalyticsEvent {

    override val name: EventType get() = EventType.AUTH_TERMS_NEXT_CLICK

    /**
     * Each read builds a new, empty parameter set, so the event carries no parameters.
     */
    override val params: EventParams get() = PairsTrackable()

    override val additionalContexts get() = null

    override val destination get() = SnowplowEvent.AUTH_TERMS_NEXT_CLICK
}
