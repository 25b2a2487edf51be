/*
 * Moves one delivery variant to another interval and sends the whole delivery choice back to the
 * repository. It starts from DeliveryInteractor's current Parameters and finds the available
 * interval whose formatted text equals the label. It rewrites only the variant with the matching
 * key, then applies the result. Any missing piece makes the call return with nothing applied.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.payment.basket.InternalId

class DeliveryVariantUpdater(
    val cartCheckoutRepository: CartRepository,
    val deliveryInteractor: DeliveryInteractor,
) {

    suspend fun updateVariantDelivery(
        id: InternalId,
        label: String,
        enabled: Boolean
    ) {
        val parameters = deliveryInteractor.buildParameters() ?: return

        val order = cartCheckoutRepository.getDeliveryVariants(id) ?: return
        val warehouseIntervals = order.intervals ?: return

        // The first available interval whose formatInterval output matches the label wins; if none
        // matches, nothing is applied.
        val updatedInterval = warehouseIntervals.available
            ?.firstOrNull { it.formatInterval() == label }
            ?: return

        // Only the variant with the given key takes the chosen interval
        val variants = parameters.variants?.map { variant ->
            if (variant.key == id.key) {
                variant.copy(
                    warehouseCode = updatedInterval.warehouse,
                    date = updatedInterval.date,
                    timeFrom = updatedInterval.from,
                    timeTo = updatedInterval.to,
                    intervalType = updatedInterval.intervalType
                )
            } else {
                variant
            }
        }

        // All variants are sent, including the unchanged ones, and refreshKinds takes the enabled
        // flag unchanged.
        deliveryInteractor.cartCheckoutRepository.applyDelivery(
            delivery = parameters.copy(variants = variants),
            refreshKinds = enabled,
        )
    }
}
