package ru.melvilor.dmbonus.analytics2api.reporters.promo

import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable

interface PromoReporter {
    fun onPromoShown(trackable: PromoBannerTrackable)
    /**
     * Clicks pass only the id, while shown and closed events pass the whole trackable.
     */
    fun onPromoClicked(promoId: String)
    fun onPromoClosed(trackable: PromoBannerTrackable)
}
