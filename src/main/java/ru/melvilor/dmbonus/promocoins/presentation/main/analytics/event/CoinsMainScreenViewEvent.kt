/*
 * Describes the analytics event for viewing the promocoins main screen. The destination and name
 * are fixed, additional contexts are null, and the event's params are the data instance passed to
 * the constructor.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class CoinsMainScreenViewEvent(
    private val data: CoinsMainScreenViewData
): AnalyticsEvent {
    
    override val params: EventParams
        get() = data

    override val destination: SnowplowEvent
        get() = SnowplowEvent.COINS_MAIN_SCREEN_VIEW

    override val additionalContexts: List<AdditionalContextsData>?
        get() = null

    override val name: EventType
        get() = EventType.COINS_MAIN_SCREEN_VIEW

    /**
     * This adds no fields of its own, so the reported parameters come only from what callers put
     * into it.
     */
    class CoinsMainScreenViewData: EventParams()
}
