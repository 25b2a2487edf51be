package ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable

/**
 * A promo click or view as the screens report it (PromoReporter.trackClick/trackView); it is sent
 * as the [PromoBannerTrackable] of the same fields.
 */
data class PromoTrackableEvent(
    val statPromoId: String,
    val statPromoName: String? = null,
    val analyticsPosition: String? = null,
    val promoShortDesc: String? = null,
    val adsToken: String? = null,
    val adsSlotId: String? = null,
    val sourceName: String? = null,
) {
    fun toPromoBannerTrackable() = PromoBannerTrackable(
        statPromoId, statPromoName, analyticsPosition, promoShortDesc, adsToken, adsSlotId, sourceName
    )
}
