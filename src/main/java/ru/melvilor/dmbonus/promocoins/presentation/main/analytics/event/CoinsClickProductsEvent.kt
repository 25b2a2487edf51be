/*
 * Describes the analytics event for a tap that leads to the campaign products. The destination and
 * name are constants, additional contexts are always null, and params returns the data object the
 * caller filled.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class CoinsClickProductsEvent(
    private val data: CoinsClickProductsData
): AnalyticsEvent {
    override val params: EventParams
        get() = data

    override val destination: SnowplowEvent
        get() = SnowplowEvent.COINS_CLICK_TO_PRODUCT

    override val additionalContexts: List<AdditionalContextsData>?
        get() = null

    override val name: EventType
        get() = EventType.COINS_CLICK_TO_PRODUCTS

    /**
     * This is an empty EventParams subclass. MainScreenAnalytics.sendButtonClick fills it with the
     * "button_location" and "project" keys.
     */
    class CoinsClickProductsData: EventParams()
}
