/*
 * Pairs a recycler state that wraps one text table model under an id with the view contract that
 * renders that state.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextTable

class ServicesContentTextTableItem {

    data class State(
        val id: String,
        val item: ServicesContentTextTable
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
