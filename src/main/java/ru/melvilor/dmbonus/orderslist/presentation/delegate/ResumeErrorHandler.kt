/*
 * Handles a failed payment resume. The page is always reset and reloaded first. Then the user is
 * sent to an order screen, but only when goToOrderOnResumeErrorFlag is on and the error is a
 * ResumeBadRequestException. Every other case shows a general error.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.orders.exception.ResumeBadRequestException
import ru.melvilor.dmbonus.domain.orders.needsPaymentRetry
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator

internal class ResumeErrorHandler(
    private val owner: OrdersPaymentDelegate
) : (Throwable, PaymentOrderInfoModel) -> Unit {

    override fun invoke(
        throwable: Throwable,
        paymentInfoModel: PaymentOrderInfoModel
    ) {
        with(owner) {
            resetPage()
            parentPage?.loadCurrentPage()
            if (goToOrderOnResumeErrorFlag.value && throwable is ResumeBadRequestException) {
                // Group orders match on the group guid, and any order matches on its own guid.
                // Only orders that still need a payment retry are kept, and the list is empty when
                // no page is attached. For example, two group orders sharing the guid and both
                // needing a retry give a count of 2, plus the first order's code and guid.
                val order: List<Order> = parentPage?.getOrders()
                    ?.orders
                    ?.filter { order ->
                        (order.isGroupOrder && order.groupGuid == paymentInfoModel.groupGuid ||
                            order.guid == paymentInfoModel.orderGuid) && order.needsPaymentRetry()
                    }.orEmpty()

                // With an empty list, the code and guid passed are null and the count is 0.
                OrderDetailNavigator.OrderNavigatorDefaults.openOrderScreenWithDefaults(
                    navOrderDetail,
                    Analytics.OrderListSource.UNKNOWN,
                    order.firstOrNull()?.code,
                    order.firstOrNull()?.guid,
                    order.size,
                    4
                )
            } else {
                showGeneralError()
            }
        }
    }
}
