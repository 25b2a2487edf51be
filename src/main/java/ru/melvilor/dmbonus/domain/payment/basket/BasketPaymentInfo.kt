package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.InstoreInterval

/**
 * What the checkout's payment block holds for the order submit: the ordered goods and, per delivery
 * group, its payment type, delivery method and the chosen interval among the group's intervals.
 */
data class BasketPaymentInfo(
    val goods: List<Goods>,
    val deliveryGroups: List<DeliveryGroup>,
) {
    data class Goods(val productId: String, val quantity: Int)

    data class DeliveryGroup(
        val paymentType: PaymentType?,
        val deliveryMethod: DeliveryMethod?,
        val selectedIntervalId: String?,
        val courierIntervals: List<CourierInterval>?,
        val instoreIntervals: List<InstoreInterval>?,
    )
}
