/*
 * Holds a single key and value pair of non-null strings.
 */
package ru.melvilor.dmbonus.model.order

data class LastUnpaidReasonVariables(
    val key: String,
    val value: String
)
