package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

/**
 * Mutable holder; the transport starts null and the refresh flag false.
 */
class OrderTransportState {
    var orderTransport: OrderTransport? = null
    var needsRefresh: Boolean = false
}
