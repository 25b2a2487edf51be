/*
 * Defines the auth support click analytics event, sent as a Snowplow event with empty parameters
 * and no additional contexts.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

class AuthSupportClickEvent : AnalyticsEvent {
    override val name: EventType get() = EventType.AUTH_SUPPORT_CLICK

    override val destination: SnowplowEvent get() = SnowplowEvent.AUTH_SUPPORT_CLICK

    /**
     * Each read builds a new empty PairsTrackable, because params is a getter and not a stored
     * value.
     */
    override val params: EventParams get() = PairsTrackable()

    override val additionalContexts: List<AdditionalContextsData>? get() = null
}
