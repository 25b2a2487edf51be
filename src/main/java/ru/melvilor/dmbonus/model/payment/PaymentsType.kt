/*
 * Lists payment types, each with a type string; only UNKNOWN's string is uppercase.
 */
package ru.melvilor.dmbonus.model.payment

enum class PaymentsType(val type: String) {
    CASH("cash"),
    LOYALTY("loyalty"),
    CARD("card"),
    QUICKPAY("quickpay"),
    MOKKA("mokka"),
    GIFT_CARD("gift_card"),
    GIFT_CERT("gift_cert"),
    DOLYAME("dolyame"),
    UNKNOWN ("UNKNOWN")
}
