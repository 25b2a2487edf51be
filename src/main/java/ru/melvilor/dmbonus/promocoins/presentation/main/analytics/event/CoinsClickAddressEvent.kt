/*
 * Describes the analytics event for a tap on the address field on the promocoins screen. The
 * destination and name are fixed, there are no additional contexts, and the parameters are
 * whatever the caller put into the data object.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

/**
 * ShowAddressOrExchangeAction fills the data with "project" before tracking this event.
 */
class CoinsClickAddressEvent(
    private val data: CoinsClickAddressData
): AnalyticsEvent {

    override val params: EventParams
        get() = data

    override val destination: SnowplowEvent
        get() = SnowplowEvent.COINS_CLICK_ADDRESS_FIELD

    override val additionalContexts: List<AdditionalContextsData>?
        get() = null

    override val name: EventType
        get() = EventType.COINS_CLICK_ADDRESS_FIELD

    class CoinsClickAddressData: EventParams()
}
