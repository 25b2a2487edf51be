package ru.melvilor.dmbonus.model.giftcard

import fg.b_2

/**
 * Lowercase and uppercase spellings of each kind are separate constants.
 */
enum class GiftCardType {
    @b_2("certificate") CERTIFICATE,
    @b_2("gift_card") GIFT_CARD,
    @b_2("return_card") RETURN_CARD,
    @b_2("CERTIFICATE") CERTIFICATE_BIG,
    @b_2("GIFT_CARD") GIFT_CARD_BIG,
    @b_2("RETURN_CARD") RETURN_CARD_BIG
}
