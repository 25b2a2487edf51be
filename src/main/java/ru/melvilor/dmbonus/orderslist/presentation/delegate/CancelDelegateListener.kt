/*
 * Gives the cancel delegate a reference back to the orders list delegate.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

class CancelDelegateListener(
    val orderCancelDelegate: OrdersListDelegate
)
