/*
 * Adapts a RecommendationClickEvent to the AnalyticsEvent shape: the click payload is exposed
 * directly as params, and both the event name and the Snowplow destination are
 * IMPRESSION_ITEM_LIST, with no extra contexts.
 */
package ru.melvilor.dmbonus.analytics2.reporters.recommendations.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.RecommendationClickEvent

class ImpressionItemListEvent(val payload: RecommendationClickEvent) : AnalyticsEvent {

    override val name: EventType = EventType.IMPRESSION_ITEM_LIST
    /**
     * Returns the payload object itself on each read, not a copy.
     */
    override val params: EventParams get() = payload
    override val destination: SnowplowEvent get() = SnowplowEvent.IMPRESSION_ITEM_LIST
    override val additionalContexts: List<AdditionalContextsData>? get() = null
}
