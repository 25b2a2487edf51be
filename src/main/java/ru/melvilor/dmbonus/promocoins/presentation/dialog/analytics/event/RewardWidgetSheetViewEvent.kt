package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

/**
 * View event for the reward widget sheet. When changing it, keep getName and getDestination
 * pointing at matching constants.
 */
class RewardWidgetSheetViewEvent(private val data: RewardWidgetSheetViewData) : AnalyticsEvent {

    override fun getParams(): EventParams? = data

    override fun getDestination(): SnowplowEvent = SnowplowEvent.COINS_REWARD_WIDGET_SHEET_VIEW

    override fun getAdditionalContexts(): List<AdditionalContextsData>? = null

    override fun getName(): EventType = EventType.COINS_REWARD_WIDGET_SHEET_VIEW

    /**
     * Has no fields of its own. It sends only the keys put into it before tracking.
     */
    class RewardWidgetSheetViewData : EventParams()

}
