/*
 * Navigation actions for the success page: open order details for a transport and delivery method,
 * or dismiss the page.
 */
package ru.melvilor.dmbonus.successpage.api

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod

interface SuccessPageNavigator {
    fun navigateToOrderDetails(orderTransport: OrderTransport,deliveryMethod: DeliveryMethod)
    fun dismiss()
}
