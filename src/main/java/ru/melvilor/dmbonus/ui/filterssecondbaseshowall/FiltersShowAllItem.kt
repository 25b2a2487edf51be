/*
 * Describes one "show all" row in a recycler list: State holds the row id used as its identity, a
 * string resource for the text and a click action, and View renders that State.
 */
package ru.melvilor.dmbonus.ui.filterssecondbaseshowall

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable

class FiltersShowAllItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        var id: String,
        var textRes: Int,
        var onClick: () -> Unit
    ): Identifiable, RecyclerItem {

        override fun areContentsTheSame(item: RecyclerItem): Boolean = super<RecyclerItem>.areContentsTheSame(item)
        override fun withView(): Class<*>? = null
        override fun provideId(): String = id

    }

}
