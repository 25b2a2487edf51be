/*
 * Handles a payment variant picked for one order by storing it as the selected variant and
 * reloading the current page. pendingLoads, keyed by payment type, prevents a repeat reload for
 * the same pick.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.order.Order

internal class PaymentVariantSelector(
    val ordersInteractor: OrdersListPaymentDelegate,
    val order: Order
) : (PaymentVariant, String) -> Unit {

    override fun invoke(variant: PaymentVariant, sheetKey: String) {
        val orderType = order.orderPaymentType?.type
        ordersInteractor.apply {
            // Reload only when a known payment type gets a different variant
            if (pendingLoads[orderType] != variant && orderType != null) {
                paymentInteractor.state.selectedVariant = variant
                pendingLoads[orderType] = variant
                page?.loadCurrentPage()
            }
        }
    }
}
