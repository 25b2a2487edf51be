/*
 * Holds a mapped journal article: header content, pinned header content, anchor navigations, body
 * content, and product ids kept unique in insertion order.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentAnchor

data class ServicesJournalArticleData(
    val headerContents: ArrayList<ServicesJournalBase>,
    val headerPinContents: List<ServicesJournalBase>,
    val navigations: ArrayList<ServicesContentAnchor>,
    val contents: List<ServicesJournalBase>,
    val productsIds: LinkedHashSet<String>,
)
