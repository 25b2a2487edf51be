/*
 * Event for the code-entry source. It uses the given params object as its payload and sends it to
 * a fixed event name and Snowplow destination, with no additional contexts.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class AuthCodeEnterSourceEvent(
    private val data: AuthCodeEnterSourceData,
): AnalyticsEvent {

    /**
     * Adds nothing to EventParams; callers fill it by key before the event is built.
     */
    class AuthCodeEnterSourceData: EventParams()

    override val name: EventType = EventType.AUTH_CODE_ENTER_SOURCE
    override val destination: SnowplowEvent = SnowplowEvent.AUTH_CODE_ENTER_SOURCE
    override val params: EventParams = data
    override val additionalContexts: List<AdditionalContextsData>? = null
}
