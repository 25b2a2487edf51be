/*
 * Holds a recycler row's state, keyed by its id and carrying one ServicesContentTextCard model,
 * plus the view contract that binds that state.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextCard

class ServicesContentTextCardItem {

    data class State(
        val id: String,
        val item: ServicesContentTextCard,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
