/*
 * Extends EventParams and adds no members of its own.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.snowplow.event.payload

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class BannerSnowplowPayload : EventParams()
