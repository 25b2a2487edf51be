/*
 * Turns promo-banner callbacks into analytics events and hands each one to the tracker chosen at
 * construction, through BaseTracker.trackEvent. Three nested event types each pair a fixed
 * SnowplowEvent destination with a matching EventType name and carry no extra contexts. View
 * reports pass through per-block sets of promo ids already seen. These sets live as long as the
 * reporter, so whether a repeat view is reported depends on the reporter's lifetime.
 */
package ru.melvilor.dmbonus.analytics2.reporters.promo

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.isZooBuild

/**
 * selectedTracker is passed to every trackEvent call, and buildConfigProvider decides whether view
 * reports are filtered per block; trackerProvider only goes to BaseTracker.
 */
class PromoReporter(
    private val selectedTracker: TrackerType,
    private val buildConfigProvider: BuildConfigProvider,
    trackerProvider: AnalyticsTracker
) :
    BaseTracker(trackerProvider),
    ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter {

    /**
     * Uses the promo data itself as the event params, so the fields PromoBannerTrackable exposes
     * become the payload unchanged.
     */
    class ClickPromoEvent(private val promoInfo: PromoBannerTrackable) : AnalyticsEvent {
        override val params: EventParams get() {
            return promoInfo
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
     * Wraps the single filter type string in a one-pair params object under the key filter_type.
     */
    class FilterActionEvent(private val filterType: String) : AnalyticsEvent {
        override val params: EventParams get() {
            return PairsTrackable("filter_type" to this.filterType)
        }

        override val destination: SnowplowEvent get() {
            return SnowplowEvent.FILTER_ACTIONS
        }

        override val additionalContexts: List<AdditionalContextsData>? get() {
            return null
        }

        override val name: EventType get() {
            return EventType.FILTER_ACTIONS
        }
    }

    /**
     * Same shape as ClickPromoEvent, but it goes to the VIEW_PROMO destination and name.
     */
    class ViewPromoEvent(private val promoInfo: PromoBannerTrackable) : AnalyticsEvent {
        override val params: EventParams get() {
            return promoInfo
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

    /**
     * Each set holds the promo ids already reported for one block. Ids are nullable, so a null id
     * counts as one entry per block. Nothing in this class clears these sets.
     */
    private val bannersCarouselPromos = mutableSetOf<String?>()
    private val hotPromos = mutableSetOf<String?>()
    private val allPromos = mutableSetOf<String?>()
    private val bannersColumnPromos = mutableSetOf<String?>()
    private val personalizedOffersPromos = mutableSetOf<String?>()
    private val defaultOffersPromos = mutableSetOf<String?>()

    /**
     * Reports at once with no filtering, so repeated calls produce repeated events.
     */
    override fun onPromoShown(promoInfo: PromoBannerTrackable) {
        trackEvent(selectedTracker, ClickPromoEvent(promoInfo))
    }

    /**
     * Sends the filter type as it is; an empty string is still reported.
     */
    override fun onPromoClicked(filterType: String) {
        trackEvent(selectedTracker, FilterActionEvent(filterType))
    }

    override fun onPromoClosed(promoInfo: PromoBannerTrackable) {
        // A promo's view is reported once per block; promos with a creative token are always reported.
        val shouldTrack = if (buildConfigProvider.isZooBuild()) {
            // Picks the seen-set by matching the block value; a block not listed here yields null.
            val blockSet = when (promoInfo.from) {
                Analytics.BlockType.ALL.value -> allPromos
                Analytics.BlockType.HOT.value -> hotPromos
                Analytics.BlockType.BANNERS_CAROUSEL.value -> bannersCarouselPromos
                Analytics.BlockType.BANNERS_COLUMN.value -> bannersColumnPromos
                Analytics.BlockType.DEFAULT_OFFERS.value -> defaultOffersPromos
                Analytics.BlockType.PERSONALIZED_OFFERS.value -> personalizedOffersPromos
                else -> null
            }

            if (blockSet == null) {
                // An unlisted block is tracked only when it is the UNDEFINED block, and then on
                // every call, since no set remembers it.
                promoInfo.from == Analytics.BlockType.UNDEFINED.value
            } else {
                // add returns true only the first time an id enters the set. Promo 42 closed twice
                // from HOT is tracked once, yet it is tracked once more from ALL, because that
                // block has its own set. The id is recorded even when the creative token later
                // forces tracking.
                blockSet.add(promoInfo.promoId)
            }
        } else {
            // Outside the zoo build, no deduplication applies and every view passes this check.
            true
        }

        // A non-empty creative token overrides the filter; a null or empty token leaves the
        // decision to shouldTrack.
        if (shouldTrack || !promoInfo.promoCreativeToken.isNullOrEmpty()) {
            trackEvent(selectedTracker, ViewPromoEvent(promoInfo))
        }
    }
}
