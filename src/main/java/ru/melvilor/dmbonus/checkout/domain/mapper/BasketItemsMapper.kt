package ru.melvilor.dmbonus.checkout.domain.mapper

import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel

object BasketItemsMapper {
    fun toBasketItemMap(groups: List<GroupDeliveryModel>?): Map<Int, GroupDeliveryBody>? {
        val modelToBody: (GroupDeliveryModel) -> Pair<Int, GroupDeliveryBody> = {
            it.toInternalId() to GroupDeliveryBody(
                methodId = it.method,
                paymentMethodId = it.paymentMethod,
                date = it.date,
                interval = it.interval,
                sdk = it.key
            )
        }
        // A null list gives null. associate keeps the last pair for a repeated internal id, so
        // earlier groups with that id are dropped.
        return groups?.associate(modelToBody)
    }
}
