package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

/** The order screen's cancel-button click, as its click handlers (Kotlin and Java) name it. */
object OrderCancelClickDelegate {

    /** The cancel button's click: the order and whether the cancel is already confirmed. */
    fun interface OrderCancelClickFunction {
        operator fun invoke(order: Order, isConfirmed: Boolean)
    }
}
