/*
 * Describes one table row for recycler use: a label text, its value and an optional padding rect,
 * plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class ServicesContentTextTableRowItem {

    data class State(
        val id: String,
        val text: String,
        val value: String,
        val paddings: DpRect?,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
