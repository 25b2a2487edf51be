/*
 * Turns payment-method strings into OrderPaymentTypeModel values and answers whether a string is a
 * card, cash, gift or online method. toPaymentMethod first matches the string against the values
 * of OrderPaymentResponse. mapOrderPayment then picks a model type for the match, and map lets a
 * Google Pay flag override that type. The object keeps no state, so its calls can be made in any
 * order.
 */
package ru.melvilor.dmbonus.model.order

import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel

object OrderPaymentMethodMapper {

    private fun mapOrderPayment(paymentMethod: OrderPaymentResponse): OrderPaymentTypeModel.Type {
        // The when covers every enum constant with no else branch, so a new constant will not
        // compile until it is given a type here.
        return when (paymentMethod) {
            OrderPaymentResponse.QUICKPAY -> OrderPaymentTypeModel.Type.QuickPay
            OrderPaymentResponse.MOKKA -> OrderPaymentTypeModel.Type.Mokka
            OrderPaymentResponse.CARD, OrderPaymentResponse.CARD_ONLINE -> OrderPaymentTypeModel.Type.Card
            OrderPaymentResponse.PAYPAL, OrderPaymentResponse.GIFT,
            OrderPaymentResponse.CASH, OrderPaymentResponse.UNKNOWN -> OrderPaymentTypeModel.Type.Other
            OrderPaymentResponse.DOLYAME -> OrderPaymentTypeModel.Type.Dolyame
            OrderPaymentResponse.VANTA -> OrderPaymentTypeModel.Type.Vanta
            OrderPaymentResponse.SBERPAY -> OrderPaymentTypeModel.Type.SberPay
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Card" or an unlisted method gives null rather than
     * UNKNOWN.
     */
    private fun toPaymentMethod(paymentMethod: String): OrderPaymentResponse? = OrderPaymentResponse.values().find { it.value == paymentMethod }

    fun isCard(paymentMethod: String?): Boolean {
        // The raw string is compared without parsing, so a null method gives false.
        return paymentMethod == OrderPaymentResponse.CARD.value ||
                paymentMethod == OrderPaymentResponse.CARD_ONLINE.value
    }

    fun isCash(paymentMethod: String?): Boolean {
        return paymentMethod == OrderPaymentResponse.CASH.value
    }

    // Returns true only when the method is a gift.
    fun isGift(paymentMethod: String?): Boolean {
        return paymentMethod == OrderPaymentResponse.GIFT.value
    }

    fun isOnlinePayment(paymentMethod: String?): Boolean {
        // A null or unmatched string gives false, as do "unknown" and "cash"; "gift" and "paypal"
        // count as online, so "gift" gives true.
        val response = paymentMethod?.let { toPaymentMethod(it) }
        return response != null && response != OrderPaymentResponse.UNKNOWN && response != OrderPaymentResponse.CASH
    }

    fun map(isGooglePay: Boolean, paymentMethod: String): OrderPaymentTypeModel? {
        // An unmatched string returns null rather than falling back to mapOther.
        val response = toPaymentMethod(paymentMethod) ?: return null
        var type = mapOrderPayment(response)
        // Google Pay replaces only the type, and the matched value is kept: map(true, "card")
        // gives value "card" with type GooglePay.
        if (isGooglePay) {
            type = OrderPaymentTypeModel.Type.GooglePay
        }
        return OrderPaymentTypeModel(response.value, type)
    }

    fun mapCard() = OrderPaymentTypeModel(
        OrderPaymentResponse.CARD.value,
        OrderPaymentTypeModel.Type.Card
    )

    fun mapOther() = OrderPaymentTypeModel(
        OrderPaymentResponse.UNKNOWN.value,
        OrderPaymentTypeModel.Type.Other
    )

    enum class OrderPaymentResponse(val value: String) {
        CARD_ONLINE("card_online"),
        CARD("card"),
        PAYPAL("paypal"),
        QUICKPAY("quickpay"),
        MOKKA("mokka"),
        DOLYAME("dolyame"),
        VANTA("vanta"),
        SBERPAY("sberpay"),
        GIFT("gift"),
        UNKNOWN("unknown"),
        CASH("cash"),
    }
}
