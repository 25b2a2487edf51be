/*
 * Turns a button click into a repeat-order call that passes the order's entries to the cart
 * handler.
 */
package ru.melvilor.dmbonus.orderslist.mapper

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrderEntriesCartHandler
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class RepeatOrderFunction(
    private val onRepeat: OrderEntriesCartHandler,
    private val order: Order
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        // Null entries become an empty list, so the handler never receives null.
        onRepeat(order.entries ?: listOf())
    }
}
