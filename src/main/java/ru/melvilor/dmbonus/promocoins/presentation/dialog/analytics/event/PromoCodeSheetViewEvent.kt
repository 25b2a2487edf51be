/*
 * Wraps promo code sheet view data. The caller's data object is returned as params, destination
 * and name are both COINS_PROMO_CODE_SHEET_VIEW, and no additional contexts are attached.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class PromoCodeSheetViewEvent(private val data: PromoCodeSheetViewData) : AnalyticsEvent {

    override val params: EventParams get() = data

    override val destination: SnowplowEvent get() = SnowplowEvent.COINS_PROMO_CODE_SHEET_VIEW

    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.COINS_PROMO_CODE_SHEET_VIEW

    /**
     * Has an empty body; PromoCoinsAnalytics fills reward_id, source_location and project into it.
     */
    class PromoCodeSheetViewData : EventParams()

}
