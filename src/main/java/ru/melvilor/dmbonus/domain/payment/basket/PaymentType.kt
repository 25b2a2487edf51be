/*
 * Payment types, each carrying the exact string used by the API in nameFromApi, which here always
 * equals the constant's own name.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.domain.base.model.CartEnumResponse

public enum class PaymentType(public override val nameFromApi: String) : CartEnumResponse {
    CASH("CASH"),
    LOYALTY("LOYALTY"),
    CARD("CARD"),
    QUICKPAY("QUICKPAY"),
    MOKKA("MOKKA"),
    DOLYAME("DOLYAME"),
    VANTA("VANTA"),
    SBERPAY("SBERPAY"),
    UNKNOWN("UNKNOWN")
}
