/*
 * Wraps full-rules click data for the analytics layer. params is the data passed in, destination
 * and name are both COINS_CLICK_FULL_RULES, and additionalContexts is null.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class FullRulesEvent(private val data: FullRulesData) : AnalyticsEvent {

    override val params: EventParams get() = data

    override val destination: SnowplowEvent get() = SnowplowEvent.COINS_CLICK_FULL_RULES

    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.COINS_CLICK_FULL_RULES

    /**
     * Declares nothing itself, so the caller supplies every key.
     */
    class FullRulesData : EventParams()

}
