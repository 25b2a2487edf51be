/*
 * Wraps entry point view data. The given data object serves as params, destination and name are
 * both fixed to COINS_ENTRY_POINT_VIEW, and no additional contexts are attached.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class EntryPointViewEvent(private val data: EntryPointViewData) : AnalyticsEvent {

    override val params: EventParams get() = data

    override val destination: SnowplowEvent get() = SnowplowEvent.COINS_ENTRY_POINT_VIEW

    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.COINS_ENTRY_POINT_VIEW

    /**
     * Has an empty body, so the keys are put in by PromoCoinsAnalytics before the data is wrapped.
     */
    class EntryPointViewData : EventParams()

}
