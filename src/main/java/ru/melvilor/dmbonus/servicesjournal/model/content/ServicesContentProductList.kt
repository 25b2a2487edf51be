/*
 * Describes a paged product list with an id, paddings and pages kept in the order given.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

data class ServicesContentProductList(
    val id: String,

    val paddings: DpRect,

    val pages: List<Page>
) : ServicesJournalBase() {

    /**
     * Each page pairs a title with a list of item strings.
     */
    data class Page(val title: String, val items: List<String>)
}
