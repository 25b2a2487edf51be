/*
 * A button listener that ignores the clicked button's state and calls the cancel function for its
 * captured order with false as the flag.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderCancelClickDelegate.OrderCancelClickFunction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class OrderButtonClickHandler(
    val handler: OrderCancelClickFunction,
    val order: Order
) : (ButtonItem.State) -> Unit {
    override fun invoke(it: ButtonItem.State) {
        handler(order, false)
    }
}
