/*
 * Maps a chosen payment variant to the codes used elsewhere: toPaymentMethod gives the basket
 * PaymentType, and toOrderPaymentType gives the order's payment type. Both when expressions have
 * no else branch, so the compiler requires every variant to be covered. Adding a new variant
 * therefore needs a branch in each.
 */
package ru.melvilor.dmbonus.domain.payment.basket.mapper

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

object PaymentVariantMapper {

    /**
     * Google Pay, Undefined and every Card variant all map to CARD, so the resulting type alone
     * cannot tell them apart.
     */
    fun toPaymentMethod(
        data: PaymentVariant
    ): PaymentType? = when (data) {
        is PaymentVariant.Offline -> PaymentType.CASH
        is PaymentVariant.Online.Bonus -> PaymentType.LOYALTY
        is PaymentVariant.Online.QuickPay -> PaymentType.QUICKPAY
        is PaymentVariant.Online.Dolyame -> PaymentType.DOLYAME
        is PaymentVariant.Online.GooglePay -> PaymentType.CARD
        is PaymentVariant.Online.Vanta -> PaymentType.VANTA
        is PaymentVariant.Online.Mokka -> PaymentType.MOKKA
        is PaymentVariant.Online.SberPay -> PaymentType.SBERPAY
        is PaymentVariant.Online.Undefined -> PaymentType.CARD
        is PaymentVariant.Online.Card -> PaymentType.CARD
    }

    /**
     * Offline and Bonus have no order payment type and map to null. Google Pay, Undefined and
     * cards all become Card.
     */
    fun toOrderPaymentType(
        data: PaymentVariant
    ): OrderPaymentTypeModel.Type? = when (data) {
        is PaymentVariant.Offline -> null
        is PaymentVariant.Online.Bonus -> null
        is PaymentVariant.Online.QuickPay -> OrderPaymentTypeModel.Type.QuickPay
        is PaymentVariant.Online.Dolyame -> OrderPaymentTypeModel.Type.Dolyame
        is PaymentVariant.Online.Vanta -> OrderPaymentTypeModel.Type.Vanta
        is PaymentVariant.Online.Mokka -> OrderPaymentTypeModel.Type.Mokka
        is PaymentVariant.Online.SberPay -> OrderPaymentTypeModel.Type.SberPay
        is PaymentVariant.Online.GooglePay -> OrderPaymentTypeModel.Type.Card
        is PaymentVariant.Online.Undefined -> OrderPaymentTypeModel.Type.Card
        is PaymentVariant.Online.Card -> OrderPaymentTypeModel.Type.Card
    }

}
