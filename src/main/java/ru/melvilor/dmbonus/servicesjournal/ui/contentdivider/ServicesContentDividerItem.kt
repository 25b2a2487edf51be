/*
 * Describes a vertical-spacing divider row: State holds an id and the divider model, and View is
 * the contract for binding that state.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentdivider

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentVerticalDivider

class ServicesContentDividerItem {

    data class State(
        val id: String,
        val item: ServicesContentVerticalDivider
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
