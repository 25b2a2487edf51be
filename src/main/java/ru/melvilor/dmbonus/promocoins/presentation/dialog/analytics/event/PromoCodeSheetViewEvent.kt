package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

/**
 * View event for the promo code sheet. When changing it, keep getName and getDestination pointing
 * at matching constants.
 */
class PromoCodeSheetViewEvent(private val data: PromoCodeSheetViewData) : AnalyticsEvent {

    override fun getParams(): EventParams? = data

    override fun getDestination(): SnowplowEvent = SnowplowEvent.COINS_PROMO_CODE_SHEET_VIEW

    override fun getAdditionalContexts(): List<AdditionalContextsData>? = null

    override fun getName(): EventType = EventType.COINS_PROMO_CODE_SHEET_VIEW

    /**
     * Filled by PromoCoinsAnalytics.trackPromoCodeSheetView with reward_id, source_location and
     * project.
     */
    class PromoCodeSheetViewData : EventParams()

}
