/*
 * Wraps an analytics provider as a banner tracker tagged with a tracker type, and builds the
 * shared payload for cabinet banner events from a banner's name and position plus a fixed platform
 * value of "android".
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.analytics.snowplow

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.cabinet.presentation.main.analytics.snowplow.event.payload.BannerPayload

class CabinetBannerTracker(
    provider: AnalyticsTracker,
    val type: TrackerType
) : BaseTracker(provider) {

    companion object {
        @JvmStatic
        fun createBannerPayload(position: Int, name: String): BannerPayload {
            val payload = BannerPayload()
            payload.putIfNotEmpty(name, "banner_name", null)
            payload.putIfNotEmpty(position, "position", null)
            payload.putIfNotEmpty("android", "platform", null)
            return payload
        }
    }
}
