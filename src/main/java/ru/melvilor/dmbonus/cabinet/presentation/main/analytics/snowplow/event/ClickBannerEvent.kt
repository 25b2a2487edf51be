/*
 * Describes a click on a cabinet main-screen banner as an analytics event. The banner payload
 * serves directly as its parameters, both destination and name are the CLICK_BANNER_CABINET_MAIN
 * constants, and it adds no extra contexts.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.analytics.snowplow.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.cabinet.presentation.main.analytics.snowplow.event.payload.BannerPayload

class ClickBannerEvent(val payload: BannerPayload) : AnalyticsEvent {

    /**
     * Hands back the same payload object each time, so any change to it shows in the event.
     */
    override val params: EventParams get() = payload

    override val destination: SnowplowEvent get() = SnowplowEvent.CLICK_BANNER_CABINET_MAIN

    override val additionalContexts: List<AdditionalContextsData>? get() = null

    override val name: EventType get() = EventType.CLICK_BANNER_CABINET_MAIN
}
