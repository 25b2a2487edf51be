/*
 * Wraps a banner payload as the select event for recommended promotions, bound to the Snowplow
 * select destination and event name. The internal constructor limits creation to this module.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.payload.BannerSnowplowPayload

class SelectRecommendPromotionEvent internal constructor(private val payload: BannerSnowplowPayload) : AnalyticsEvent {

    /**
     * Exposes the stored payload directly as the event params.
     */
    override val params: EventParams get() = payload

    override val destination get() = SnowplowEvent.SELECT_RECOMMEND_PROMOTION

    /**
     * Null attaches no extra contexts to this event.
     */
    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.SELECT_RECOMMEND_PROMOTION

}
