/*
 * Optional bank card and quick-pay count limits, both null by default.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model

data class ShortPaymentsParams(
    val maxBankCards: Int? = null,
    val maxQuickPays: Int? = null,
)
