/*
 * Holds one bank entry's name, logo URL and dboLink as an immutable value.
 */
package ru.melvilor.dmbonus.model.payment

data class SbpBankDictionary(
    val bankName: String,
    val logoURL: String,
    val dboLink: String
)
