/*
 * Suspend function object bound to an OrderSubmitDelegate. Analytics are also sent when the parent
 * state is null, and then isBuyNow is passed as false.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel

// Отправляет аналитику по заказу, если нет навигации Instore Plus
class OrderAvailabilityCheck(
    private val receiver: OrderSubmitDelegate
) : suspend (BasketOrderModel) -> Unit {

    override suspend operator fun invoke(order: BasketOrderModel) {
        if (receiver.getParentState()?.instorePlusDelegate?.hasInstorePlusNavigation() != true) {
            receiver.sendOrderSubmitAnalyticsDelegate.reportOrdersAnalytics(order, receiver.getParentState()?.argumentsDelegate?.isBuyNow == true)
        }
    }
}
