/*
 * A keyed, titled filter holding its items and a multiple-selection flag.
 */
package ru.melvilor.dmbonus.model.services

data class ServicesJournalFilter(
    val key: String,
    val title: String,
    val items: List<ServicesJournalFilterItem>,
    val isMultiple: Boolean
)
