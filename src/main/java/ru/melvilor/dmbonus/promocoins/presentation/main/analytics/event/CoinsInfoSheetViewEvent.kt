/*
 * Describes the analytics event for viewing the promocoins info sheet. The destination and event
 * type are fixed constants, no additional contexts are attached, and params returns the supplied
 * data.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class CoinsInfoSheetViewEvent(
    private val data: CoinsInfoSheetViewData
): AnalyticsEvent {

    override val params: EventParams
        get() = data

    override val destination: SnowplowEvent
        get() = SnowplowEvent.COINS_INFO_SHEET_VIEW

    override val additionalContexts: List<AdditionalContextsData>?
        get() = null

    override val name: EventType
        get() = EventType.COINS_INFO_SHEET_VIEW

    /**
     * This is an empty EventParams subclass, so every key the event carries has to be put into it
     * by the code that builds it.
     */
    class CoinsInfoSheetViewData: EventParams()
}
