package ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

internal class HaveCardClickEvent() : AnalyticsEvent {

    override val params: EventParams get() {
        // A PairsTrackable is built with no arguments on every read of params.
        return PairsTrackable()
    }

    override val destination: SnowplowEvent get() {
        return SnowplowEvent.AUTH_HAVE_BONUS_CARD_CLICK
    }

    override val additionalContexts: List<AdditionalContextsData>? get() {
        return null
    }

    override val name: EventType get() {
        return EventType.AUTH_HAVE_BONUS_CARD_CLICK
    }

}
