/*
 * Names payment methods, each tied to a lowercase string held in value.
 */
package ru.melvilor.dmbonus.model.order

enum class OrderPaymentMethod(val value: String) {
    CARD("card"),
    CARD_ONLINE("card_online"),
    PAYPAL("paypal"),
    QUICKPAY("quickpay"),
    MOKKA("mokka"),
    DOLYAME("dolyame"),
    GIFT("gift"),
    UNKNOWN("unknown")
}
