/*
 * Loads one order using the first non-empty identifier, checking orderId, then orderNumber, then
 * orderCode. It returns null when all three are null or empty.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.orders.OrderFromResponseMapper
import ru.melvilor.dmbonus.domain.orders.fetchOrderOnSuccess
import ru.melvilor.dmbonus.model.order.Order

internal object FetchOrderLambda {
    //Загрузка заказа
    suspend operator fun invoke(
        viewModel: BankSelectionPaymentViewModel,
        orderId: String?,
        orderNumber: String?,
        orderCode: String?
    ): Order? {
        val repository = viewModel.ordersInteractor
        // Example: orderId "" and orderNumber "42" skip this branch and load by number, and
        // orderCode is never read.
        return if (orderId.isNullOrEmpty()) {
            if (orderNumber.isNullOrEmpty()) {
                if (orderCode.isNullOrEmpty()) {
                    // With no identifier at all, no request is made.
                    null
                } else {
                    // The code lookup maps its response through OrderFromResponseMapper. The
                    // number lookup takes the order from getPrivateOrder, and the id lookup asks
                    // for "price,products" and takes the first order returned.
                    repository.orderRepository
                        .fetchOrderOnSuccess(orderCode)
                        .map(OrderFromResponseMapper)
                        .await()
                }
            } else repository.getPrivateOrder(orderNumber).await().order
        } else repository.orderRepository
            .fetchOrders(
                orderId,
                "price,products",
                true
            )
            .orders
            ?.get(0)
    }
}
