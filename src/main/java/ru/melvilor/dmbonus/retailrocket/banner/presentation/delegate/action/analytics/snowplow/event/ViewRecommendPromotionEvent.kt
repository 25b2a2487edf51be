package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.payload.BannerSnowplowPayload

/**
 * View event with no additional contexts. It passes the given payload through unchanged as params.
 */
class ViewRecommendPromotionEvent internal constructor(private val payload: BannerSnowplowPayload) : AnalyticsEvent {

    override fun getParams(): EventParams = payload

    /**
     * Keep this destination and the event name on the VIEW_RECOMMEND_PROMOTION pair.
     */
    override fun getDestination() = SnowplowEvent.VIEW_RECOMMEND_PROMOTION

    override fun getAdditionalContexts(): List<AdditionalContextsData>? = null

    override fun getName(): EventType = EventType.VIEW_RECOMMEND_PROMOTION

}
