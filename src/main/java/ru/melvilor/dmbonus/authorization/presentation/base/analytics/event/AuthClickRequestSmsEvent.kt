/*
 * Describes the analytics event sent when an SMS code is requested, pairing a fixed event type and
 * Snowplow destination with a payload that holds the source screen, and leaving additional
 * contexts null.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class AuthClickRequestSmsEvent(
    val data: SourcePayload
) : AnalyticsEvent {

    override val additionalContexts: List<AdditionalContextsData>? = null

    override val name: EventType = EventType.AUTH_CLICK_REQUEST_SMS

    override val params: EventParams = data

    override val destination: SnowplowEvent = SnowplowEvent.AUTH_CLICK_REQUEST_SMS

    class SourcePayload(
        source: String
    ) : EventParams() {
        init {
            // The given source string goes under the "source_screen" key.
            putIfNotEmpty(source, "source_screen", null)
        }
    }
}
