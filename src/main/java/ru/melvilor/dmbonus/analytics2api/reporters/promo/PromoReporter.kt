package ru.melvilor.dmbonus.analytics2api.reporters.promo

import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoTrackableEvent

interface PromoReporter {
    fun onPromoShown(trackable: PromoBannerTrackable)
    /**
     * Clicks pass only the id, while shown and closed events pass the whole trackable.
     */
    fun onPromoClicked(promoId: String)
    fun onPromoClosed(trackable: PromoBannerTrackable)

    /** A click on a promo: the click-promo event, as [onPromoShown] sends it. */
    fun trackClick(trackableEvent: PromoTrackableEvent) = onPromoShown(trackableEvent.toPromoBannerTrackable())

    /** A promo seen: the view-promo event, as [onPromoClosed] sends it (once per block on zoo builds). */
    fun trackView(trackableEvent: PromoTrackableEvent) = onPromoClosed(trackableEvent.toPromoBannerTrackable())
}
