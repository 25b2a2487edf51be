/*
 * Analytics event for the free-call action, tracked by CallActionRunner just before it opens the
 * dialer; its one parameter marks the callme click.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class FreeCallMeEvent : AnalyticsEvent {
    override val name: EventType = EventType.AUTH_CLICK_FREE_CALL_ME
    override val destination: SnowplowEvent = SnowplowEvent.AUTH_CLICK_FREE_CALL_ME
    /**
     * A getter, so every read builds a fresh params object holding click_callme set to true.
     */
    override val params: EventParams get() = FreeCallMeClickTrackable().apply {
        putIfNotEmpty(true, "click_callme", null)
    }

    class FreeCallMeClickTrackable : EventParams()
    override val additionalContexts: List<AdditionalContextsData>? = null
}
