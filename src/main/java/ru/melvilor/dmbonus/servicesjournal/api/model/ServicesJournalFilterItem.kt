/*
 * A single filter option: display text, its value, and checked state.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

data class ServicesJournalFilterItem(
    val text: String,
    val value: String,
    val isChecked: Boolean
)
