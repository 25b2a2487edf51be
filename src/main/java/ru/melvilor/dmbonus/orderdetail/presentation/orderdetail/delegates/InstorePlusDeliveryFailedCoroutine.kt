/*
 * Runs the one-off check for a failed Instore+ delivery. Both order calls run on the IO
 * dispatcher, and only a false answer from the fetch leads to saving the failure and showing the
 * splash on the caller's context.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.orders.FetchOrderSuspendLambda
import ru.melvilor.dmbonus.domain.orders.SaveFailedInstorePlusLambda
import ru.melvilor.dmbonus.model.order.Order

internal class InstorePlusDeliveryFailedCoroutine(
    private val delegate: OrderDetailInstorePlusDelegate,
    private val orderId: String,
    private val order: Order
) {

    suspend operator fun invoke() {
        val interactor = delegate.ordersInteractor
        try {

            val instorePlusNeedDeliveryInfo = withContext(Dispatchers.IO) {
                FetchOrderSuspendLambda(interactor, orderId).invoke()
            }
            if (!instorePlusNeedDeliveryInfo) {
                withContext(Dispatchers.IO) {
                    SaveFailedInstorePlusLambda(interactor, orderId).invoke()
                }
                delegate.showDeliveryFailedSplash(order)
            }
            // Set after the fetch answers, whichever way it answers, so buildViewData launches no
            // further check for this delegate.
            delegate.deliveryFailedShown = true
        } catch (e: Exception) {
            // failures are ignored; the job reference is cleared below
        }
        // Reached on success and on failure. After an exception deliveryFailedShown is still
        // false, so the next buildViewData starts the check again.
        delegate.job = null
    }
}
