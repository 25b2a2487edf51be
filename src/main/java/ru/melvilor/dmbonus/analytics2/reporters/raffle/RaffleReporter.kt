/*
 * Declares raffle promo events on top of BaseTracker. Each event passes its PromoBannerTrackable
 * through as params and adds no contexts. Each one targets the same CLICK_PROMO or VIEW_PROMO
 * destination and name as the promo reporter's events, so the payload alone tells raffle banners
 * apart from others. The tracker type is kept in the public type property.
 */
package ru.melvilor.dmbonus.analytics2.reporters.raffle

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * provider goes only to BaseTracker, while type stays readable from outside the reporter.
 */
class RaffleReporter(provider: AnalyticsTracker, val type: TrackerType) : BaseTracker(provider) {
    /**
     * Reports to CLICK_PROMO, with the raffle banner data as the whole payload.
     */
    class RaffleClickPromoEvent(private val data: PromoBannerTrackable) : AnalyticsEvent {
        override val params: EventParams get() {
            return data
        }

        override val destination: SnowplowEvent get() {
            return SnowplowEvent.CLICK_PROMO
        }

        override val additionalContexts: List<AdditionalContextsData>? get() {
            return null
        }

        override val name: EventType get() {
            return EventType.CLICK_PROMO
        }
    }

    /**
     * Same payload as RaffleClickPromoEvent, but it goes to VIEW_PROMO instead.
     */
    class RaffleViewPromoEvent(private val data: PromoBannerTrackable) : AnalyticsEvent {
        override val params: EventParams get() {
            return data
        }

        override val destination: SnowplowEvent get() {
            return SnowplowEvent.VIEW_PROMO
        }

        override val additionalContexts: List<AdditionalContextsData>? get() {
            return null
        }

        override val name: EventType get() {
            return EventType.VIEW_PROMO
        }
    }
}
