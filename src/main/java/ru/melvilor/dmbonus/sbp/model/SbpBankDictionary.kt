/*
 * Holds one complete bank entry, built by SbpRepository only from members whose name, logo and url
 * are all set.
 */
package ru.melvilor.dmbonus.sbp.model

data class SbpBankDictionary(
    val bankName: String,
    val logoURL: String,
    val dboLink: String
)
