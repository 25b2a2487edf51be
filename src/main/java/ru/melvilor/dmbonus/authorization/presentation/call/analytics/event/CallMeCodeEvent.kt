/*
 * Analytics event for the call screen's "call me" code action, sent by ConfirmCallClickAction when
 * the other-source flag is on; the name and the destination use the same AUTH_CLICK_CODE_CALL_ME
 * key.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

class CallMeCodeEvent : AnalyticsEvent {
    override val name: EventType = EventType.AUTH_CLICK_CODE_CALL_ME
    override val destination: SnowplowEvent = SnowplowEvent.AUTH_CLICK_CODE_CALL_ME
    /**
     * A getter, so each read builds a new, empty PairsTrackable.
     */
    override val params: EventParams get() = PairsTrackable()
    override val additionalContexts: List<AdditionalContextsData>? = null
}
