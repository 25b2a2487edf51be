/*
 * Analytics event for the create-card screen being shown, sent to its Snowplow destination under
 * the matching event type with no additional contexts.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

internal class CreateCardViewEvent() : AnalyticsEvent {

    override val params: EventParams get() {
        // A PairsTrackable is built with no arguments on every read, so separate reads never share
        // one params instance.
        return PairsTrackable()
    }

    override val destination: SnowplowEvent get() {
        return SnowplowEvent.AUTH_BONUS_CARD_CREATE_VIEW
    }

    override val additionalContexts: List<AdditionalContextsData>? get() {
        return null
    }

    override val name: EventType get() {
        return EventType.AUTH_BONUS_CARD_CREATE_VIEW
    }

}
