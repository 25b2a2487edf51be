package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

/**
 * Mutable holder; the transport starts null and the reselect flag false.
 */
class OrderTransportState {
    var orderTransport: OrderTransport? = null
    var isReselectSuccessPage: Boolean = false
}
