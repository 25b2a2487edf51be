/*
 * Wraps copy-promo-code click data for the analytics layer. The caller's data object is returned
 * as params, destination and name are both COINS_CLICK_COPY_PROMO_CODE, and additionalContexts is
 * always null.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class CopyPromoCodeEvent(private val data: CopyPromoCodeData) : AnalyticsEvent {

    override val params: EventParams get() = data

    override val destination: SnowplowEvent get() = SnowplowEvent.COINS_CLICK_COPY_PROMO_CODE

    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.COINS_CLICK_COPY_PROMO_CODE

    /**
     * Has no members of its own, so every key comes from the caller.
     */
    class CopyPromoCodeData : EventParams()

}
