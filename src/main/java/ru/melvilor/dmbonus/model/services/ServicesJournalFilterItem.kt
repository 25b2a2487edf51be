/*
 * One filter option pairing display text and value with a checked flag.
 */
package ru.melvilor.dmbonus.model.services

data class ServicesJournalFilterItem(
    val text: String,
    val value: String,
    val isChecked: Boolean
)
