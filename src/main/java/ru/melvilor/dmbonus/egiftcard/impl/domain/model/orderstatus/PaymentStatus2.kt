/*
 * Enumerates payment states, and each constant's nameFromApi repeats its own constant name
 * exactly.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus

enum class PaymentStatus2(val nameFromApi: String) {
    AWAITING_PAYMENT("AWAITING_PAYMENT"),

    ERROR("ERROR"),

    PAID("PAID"),

    WONT_BE_PAID("WONT_BE_PAID"),

    UNKNOWN("UNKNOWN")
}
