/*
 * Models a table of text and value rows with paddings and an id.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

data class ServicesContentTextTable private constructor(
    val id: String,
    val paddings: DpRect,
    val items: ArrayList<Item>
) : ServicesJournalBase() {

    /**
     * Sets id to the empty string; rows keep the order of the given ArrayList.
     */
    constructor(paddings: DpRect, items: ArrayList<Item>) : this("", paddings, items)

    /**
     * Each row holds a label text and its value, both plain strings.
     */
    data class Item(val text: String, val value: String)
}
