/*
 * Wraps reward widget sheet view data for the analytics layer. params is the caller's data object,
 * destination and name are both fixed to COINS_REWARD_WIDGET_SHEET_VIEW, and additionalContexts is
 * always null.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class RewardWidgetSheetViewEvent(private val data: RewardWidgetSheetViewData) : AnalyticsEvent {

    override val params: EventParams get() = data

    override val destination: SnowplowEvent get() = SnowplowEvent.COINS_REWARD_WIDGET_SHEET_VIEW

    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.COINS_REWARD_WIDGET_SHEET_VIEW

    /**
     * Declares no members itself, so all keys come from whoever builds it.
     */
    class RewardWidgetSheetViewData : EventParams()

}
