package ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

/**
 * Have-card click. It sends no parameters and no contexts, and uses the AUTH_HAVE_BONUS_CARD_CLICK
 * key for both destination and name.
 */
internal class HaveCardClickEvent() : AnalyticsEvent {

    override fun getParams(): EventParams {
        return PairsTrackable()
    }

    override fun getDestination(): SnowplowEvent {
        return SnowplowEvent.AUTH_HAVE_BONUS_CARD_CLICK
    }

    override fun getAdditionalContexts(): List<AdditionalContextsData>? {
        return null
    }

    override fun getName(): EventType {
        return EventType.AUTH_HAVE_BONUS_CARD_CLICK
    }

}
