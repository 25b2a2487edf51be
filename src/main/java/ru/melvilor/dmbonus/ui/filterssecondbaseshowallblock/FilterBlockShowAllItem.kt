/*
 * Models a "show all" row for a recycler list: State holds the row's id, label, full-screen flag
 * and click callback, and View binds a State.
 */
package ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider

class FilterBlockShowAllItem {
    data class State(
        var id: String,
        var text: String,
        val openFullScreen: Boolean = false,
        var onClick: ((Boolean, String, Boolean)->Unit)? = null
    ): RecyclerItem, IdProvider {
        override fun provideId(): String = id
        override fun withView(): Class<*>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
