package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order

/** The cancel button's click: the order and whether the cancel is already confirmed. */
typealias OrderCancelClickFunction = (Order, Boolean) -> Unit
