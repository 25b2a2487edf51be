/*
 * Sets the lifecycle of a payment delegate on the orders page: attach binds it to the page, and
 * subscribe and unsubscribe start and stop listening for results.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate.base

import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions

interface PaymentDelegate {
    fun subscribe()
    fun unsubscribe()
    fun attach(parent: OrdersPageActions)
}
