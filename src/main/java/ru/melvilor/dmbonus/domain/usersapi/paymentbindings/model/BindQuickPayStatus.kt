/*
 * Quick-pay binding states, each paired with its lowercase server string in serverValue.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model

enum class BindQuickPayStatus(val serverValue: String) {
    ACCEPTED("accepted"),
    DECLINED("declined"),
    AWAITING("awaiting"),
    ERROR("error")
}
