package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

/**
 * Mutable holder that starts hidden, with no texts and a zero count.
 */
class OrderMessage {
    var titleText: String? = null
    var subtitleText: String? = null
    var codeText: String? = null
    var count: Int = 0
    var visible: Boolean = false
}
