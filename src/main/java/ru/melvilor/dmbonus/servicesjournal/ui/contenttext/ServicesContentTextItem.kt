/*
 * Holds a recycler row's state, keyed by its id and carrying one ServicesContentText model, plus
 * the view contract that binds that state.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttext

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentText

class ServicesContentTextItem {

    data class State(
        val id: String,
        val item: ServicesContentText,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
