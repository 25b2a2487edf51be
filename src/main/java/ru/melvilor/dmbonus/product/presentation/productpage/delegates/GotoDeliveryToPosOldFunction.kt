package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant

/**
 * Function object that passes an id and an optional list of delivery variants to the delegate's
 * gotoDeliveryToPosOld. A null list is passed on as it is.
 */
internal class GotoDeliveryToPosOldFunction(private val delegate: DeliveryBlockDelegate): (String, List<DeliveryTypeVariant>?) -> Unit {
    override fun invoke(id: String, delivery: List<DeliveryTypeVariant>?) {
        delegate.gotoDeliveryToPosOld(id, delivery)
    }
}
