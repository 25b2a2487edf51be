/*
 * Immutable pair of the chosen gift card and its payment variant.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

data class SaleOptionsData(val giftCard: GiftCard, val payment: PaymentVariant)
