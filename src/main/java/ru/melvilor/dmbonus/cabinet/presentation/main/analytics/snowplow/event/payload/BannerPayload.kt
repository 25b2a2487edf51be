/*
 * Typed parameter container for banner events, adding nothing to EventParams.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.analytics.snowplow.event.payload

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class BannerPayload : EventParams()
