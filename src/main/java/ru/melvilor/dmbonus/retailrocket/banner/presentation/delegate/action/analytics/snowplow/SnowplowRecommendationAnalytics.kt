/*
 * Holds a tracker type on top of the base tracker and offers a factory for the payload shared by
 * the banner Snowplow events.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.payload.BannerSnowplowPayload

class SnowplowRecommendationAnalytics(provider: AnalyticsTracker, val type: TrackerType): BaseTracker(provider) {

    companion object {
        /**
         * Puts the placement id, content id and screen value under item_list_id, content_id and
         * from.
         */
        fun createPayload(
            idPlacement: String,
            idContent: String,
            fromScreen: Analytics.CatalogSource,
        ):  BannerSnowplowPayload =
            BannerSnowplowPayload().apply {
                putIfNotEmpty(idPlacement, "item_list_id", null)
                putIfNotEmpty(idContent, "content_id", null)
                putIfNotEmpty(fromScreen.value, "from", null)
                // This value is constant, so every payload built here is tagged as a banner.
                putIfNotEmpty("banner", "type", null)
            }
    }
}
