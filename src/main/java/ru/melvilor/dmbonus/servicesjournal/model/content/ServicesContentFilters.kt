/*
 * A filter panel item holding groups, each with a key, a title, an isMultiple flag and options.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

public data class ServicesContentFilters(
    val id: String,
    val paddings: DpRect,
    val items: List<Item>
): ServicesJournalBase() {

    public data class Item(
        val key: String,
        val title: String,
        val isMultiple: Boolean,
        val values: List<Value>
    ) {
        /**
         * Each option keeps its text separate from its value, and its checked flag is immutable.
         */
        public data class Value(
            val text: String,
            val value: String,
            val isChecked: Boolean
        )
    }
}
