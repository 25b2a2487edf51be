/*
 * Holds one gift card's id, number, balance, type and start of validity; validFromDate may be
 * null.
 */
package ru.melvilor.dmbonus.domain.usersapi.giftcard.model

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType

data class GiftCardModel(
    val id: String,
    val number: String,
    val balance: Double,
    val type: GiftCardType,
    val validFromDate: String?,
    val isTooEarly: Boolean,
)
