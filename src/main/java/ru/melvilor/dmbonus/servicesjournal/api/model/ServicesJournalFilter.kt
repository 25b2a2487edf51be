/*
 * One journal filter: key, title, selectable items, and whether multiple selection is allowed.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

data class ServicesJournalFilter(
    val key: String,
    val title: String,
    val items: ArrayList<ServicesJournalFilterItem>,
    val isMultiple: Boolean
)
