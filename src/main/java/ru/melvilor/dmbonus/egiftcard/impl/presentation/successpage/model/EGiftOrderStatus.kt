/*
 * Pairs an order's short info with its payment variants. Only the payment variants may be null.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.model

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentvariants.PaymentVariantsModel

data class EGiftOrderStatus(
    val orderInfo: OrderShortInfoModel,
    val paymentVariants: PaymentVariantsModel?
)
