/*
 * Handles a group delivery model by taking its first super-express courier interval, marking super
 * express selected, and refreshing that interval in the presenter's scope. The super-express model
 * from the refreshed result's first delivery is then stored.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.model.basket.DeliveryMethod

internal class SuperExpressIntervalHandler(private val receiver: CheckoutPresenter) : (GroupDeliveryModel) -> Unit {

    override operator fun invoke(model: GroupDeliveryModel) {
        val interval = model.courierIntervals?.firstOrNull { it.method == DeliveryMethod.SUPER_EXPRESS }
        // With no super-express interval, or one without a datetime, the selection flag is left
        // untouched.
        val dateTime = interval?.datetime ?: return
        receiver.superExpressState.holder.selected = true

        receiver.scope.launch {
            receiver.refreshInterval(
                deliveryId = model.deliveryId,
                superExpress = true,
                dateTime = dateTime,
                courierInterval = interval,
                oldTime = true,
            ) {
                receiver.superExpressState.superExpressModel = it.delivery.firstOrNull()?.superExpressModel
            }
        }
    }
}
