/*
 * Wraps a banner payload as the view event for recommended promotions. Its destination and name
 * both resolve to the view promotion constants, and only code in this module can construct it.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.payload.BannerSnowplowPayload

class ViewRecommendPromotionEvent internal constructor(private val payload: BannerSnowplowPayload) : AnalyticsEvent {

    /**
     * The payload reference itself serves as the params, with no copy.
     */
    override val params: EventParams get() = payload

    override val destination get() = SnowplowEvent.VIEW_RECOMMEND_PROMOTION

    /**
     * No additional contexts are sent with this event.
     */
    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.VIEW_RECOMMEND_PROMOTION

}
