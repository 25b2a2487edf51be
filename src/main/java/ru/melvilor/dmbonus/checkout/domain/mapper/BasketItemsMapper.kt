/*
 * Turns delivery group models into request bodies keyed by each group's InternalId, copying
 * method, payment method, date, interval and key unchanged; a null list gives null and an empty
 * list gives an empty map.
 */
package ru.melvilor.dmbonus.checkout.domain.mapper

import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.domain.payment.basket.InternalId

object BasketItemsMapper {
    fun toBasketItemMap(groups: List<GroupDeliveryModel>?): Map<InternalId, GroupDeliveryBody>? {
        val modelToBody: (GroupDeliveryModel) -> Pair<InternalId, GroupDeliveryBody> = {
            it.toInternalId() to GroupDeliveryBody(
                method = it.method,
                paymentMethod = it.paymentMethod,
                date = it.date,
                interval = it.interval,
                key = it.key
            )
        }
        // associate keeps the last pair when two groups yield the same InternalId, so an earlier
        // group with that key is dropped.
        return groups?.associate(modelToBody)
    }
}
