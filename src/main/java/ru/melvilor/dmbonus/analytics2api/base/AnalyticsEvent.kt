/*
 * Describes an event for trackers: its EventType name, parameter holder, optional SnowplowEvent
 * destination and optional extra contexts.
 */
package ru.melvilor.dmbonus.analytics2api.base

import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

interface AnalyticsEvent {
    val name: EventType
    val params: EventParams
    val destination: SnowplowEvent?
    val additionalContexts: List<AdditionalContextsData>?
}
