/*
 * Adapts an ItemListEvent to the AnalyticsEvent shape used by trackEvent, naming it VIEW_ITEM_LIST
 * for both the event type and the Snowplow scheme and passing the list payload through unchanged
 * as params.
 */
package ru.melvilor.dmbonus.analytics2.reporters.recommendations.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent

class ViewItemListEvent(val payload: ItemListEvent) : AnalyticsEvent {

    override val name = EventType.VIEW_ITEM_LIST
    override val params: EventParams get() = payload
    override val destination: SnowplowEvent get() = SnowplowEvent.VIEW_ITEM_LIST
    /**
     * Null means no additional contexts are attached.
     */
    override val additionalContexts: List<AdditionalContextsData>? get() = null
}
