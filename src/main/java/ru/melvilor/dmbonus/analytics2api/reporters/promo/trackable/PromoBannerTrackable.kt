/*
 * Builds the parameters for a promo banner event from the banner's fields, sending them nested
 * rather than flat.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class PromoBannerTrackable(
    val promoId: String,
    val promoName: String? = null,
    val promoPosition: String? = null,
    val promoReferUrl: String? = null,
    val promoCreativeToken: String? = null,
    val creativeSlot: String? = null,
    val from: String? = null
) : EventParams() {

    init {
        // All promo fields are collected into a nested map sent as "promotion_params"
        val promotionParams = LinkedHashMap<String, Any>()
        // Each field goes into the nested map through putIfNotEmpty under its own key, and
        // promoCreativeToken is keyed "promo_creative".
        putIfNotEmpty(promoId, "promo_id", promotionParams)
        putIfNotEmpty(promoName, "promo_name", promotionParams)
        putIfNotEmpty(promoPosition, "promo_position", promotionParams)
        putIfNotEmpty(promoReferUrl, "promo_refer_url", promotionParams)
        putIfNotEmpty(promoCreativeToken, "promo_creative", promotionParams)
        putIfNotEmpty(creativeSlot, "creative_slot", promotionParams)
        putIfNotEmpty(from, "from", promotionParams)
        // The filled map is passed with the null target that the other trackables use for their
        // top-level keys.
        putIfNotEmpty(promotionParams, "promotion_params", null)
    }
}
