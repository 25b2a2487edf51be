package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate

/**
 * Returns a ViewData's data payload, leaving its key out.
 */
val ItemValueSelector : (OrderDetailDelegate.ViewData) -> Any? = { it.data }
