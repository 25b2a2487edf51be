/*
 * Turns a one-string callback into a no-argument action that passes the order's code when invoked.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.Order

class OrderCodeClickAction(
    private val callback: (String) -> Unit,
    private val order: Order
) : () -> Unit {
    override fun invoke() {
        callback(order.code)
    }
}
