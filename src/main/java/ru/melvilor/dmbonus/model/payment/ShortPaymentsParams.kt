/*
 * Holds two optional Int values that both default to null when omitted.
 */
package ru.melvilor.dmbonus.model.payment

data class ShortPaymentsParams(val maxBankCards: Int? = null, val maxQuickPays: Int? = null)
