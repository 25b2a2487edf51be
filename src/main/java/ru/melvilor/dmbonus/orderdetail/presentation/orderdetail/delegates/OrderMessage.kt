package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

/**
 * Mutable holder of the screen's arguments (the order's code, the phone it was looked up by, its
 * guid and the count of unpaid orders), read once when the screen first starts.
 */
class OrderMessage {
    var orderId: String? = null
    var orderPhone: String? = null
    var orderGuid: String? = null
    var unpaidOrdersCount: Int = 0
    var isInitialized: Boolean = false
}
