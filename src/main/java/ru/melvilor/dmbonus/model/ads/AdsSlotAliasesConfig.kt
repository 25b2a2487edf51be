/*
 * Maps a typed JSON alias config to ad slot ids for each screen. Each getter reads the nested
 * aliases on every access and returns an empty string when aliases or its entry is null.
 */
package ru.melvilor.dmbonus.model.ads

import com.google.gson.annotations.SerializedName

data class AdsSlotAliasesConfig(
    @SerializedName("type") private val aliasType: String,
    @SerializedName("aliases") private val aliases: Aliases?,
) {
    val goodsListAdsSlotId get() = aliases?.goodsList ?: ""

    val topBasketAdsSlotId get() = aliases?.topBasket ?: ""

    val topServiceCarouselAdsSlotId get() = aliases?.serviceCarousel ?: ""

    val topCarouselAdsSlotId get() = aliases?.topCarousel ?: ""

    val productPageAdsSlotId get() = aliases?.productPageSlotId ?: ""

    val thankYouPageSlotId get() =  aliases?.thankYouPageSlotId ?: ""

    /**
     * This is an exact, case-sensitive match on the same literal that AdsSlotAliasesConfigKt holds
     * as ALIAS_CONFIG_TYPE.
     */
    val isSlotAliasesConfig: Boolean get() = aliasType == "slotsaliases"
}
