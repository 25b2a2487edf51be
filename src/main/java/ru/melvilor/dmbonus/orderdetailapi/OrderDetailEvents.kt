package ru.melvilor.dmbonus.orderdetailapi

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.utils.ViewModelDisposables

/**
 * The rating of one order: it is told which order to rate; the rest comes from
 * ViewModelDisposables.
 */
interface OrderDetailEvents : ViewModelDisposables {
    fun setOrder(order: Order)
}
