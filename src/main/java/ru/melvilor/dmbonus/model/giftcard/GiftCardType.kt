/*
 * Lists gift card kinds for Gson, which picks a constant by the JSON value in each SerializedName.
 * Lower-case and upper-case spellings of the same kind become separate constants.
 */
package ru.melvilor.dmbonus.model.giftcard

import com.google.gson.annotations.SerializedName

enum class GiftCardType {
    @SerializedName("certificate") CERTIFICATE,
    @SerializedName("gift_card") GIFT_CARD,
    @SerializedName("return_card") RETURN_CARD,
    @SerializedName("CERTIFICATE") CERTIFICATE_BIG,
    @SerializedName("GIFT_CARD") GIFT_CARD_BIG,
    @SerializedName("RETURN_CARD") RETURN_CARD_BIG
}
