/*
 * Pairs each quick-pay binding status constant with the lowercase string held in serverValue.
 */
package ru.melvilor.dmbonus.domain.payment.model

enum class BindQuickPayStatus(val serverValue: String) {
    ACCEPTED("accepted"),
    DECLINED("declined"),
    AWAITING("awaiting"),
    ERROR("error")
}
