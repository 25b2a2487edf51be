/*
 * Describes one content-button row: an immutable State holding the button model and an optional
 * click callback, plus the View contract that binds it.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentbutton

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentButton

class ServicesContentButtonItem {

    data class State(
        val id: String,
        val item: ServicesContentButton,
        val onClick: ((State) -> Unit)?
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
