/*
 * Gives each of the three receipt card kinds one string resource id.
 */
package ru.melvilor.dmbonus.receipts.model

import ru.melvilor.dmbonus.zoo.R

enum class ReceiptCardType(val resId: Int) {
    GIFT_CARD(R.string.receipts_gift_card_res),
    CERTIFICATE(R.string.receipts_certificate),
    RETURN_CARD(R.string.receipts_return_card)
}
