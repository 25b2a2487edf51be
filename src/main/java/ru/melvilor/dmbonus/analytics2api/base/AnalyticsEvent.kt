package ru.melvilor.dmbonus.analytics2api.base

import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

interface AnalyticsEvent {
    val name: EventType
    fun getParams(): EventParams
    /**
     * Both the destination and the additional contexts may be null.
     */
    fun getDestination(): SnowplowEvent?
    fun getAdditionalContexts(): List<AdditionalContextsData>?
}
