/*
 * Models a recycler row that shows a title above a list of clickable suggestions; State is the row
 * data, identified by its id, and View is whatever binds it.
 */
package ru.melvilor.dmbonus.ui.cabinet

import com.melvilor.recycli.adapters.RecyclerItem

class CabinetInputSuggestItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val suggests: List<Suggest>
    ) : RecyclerItem {
        override fun withView(): Class<*>? {
            return null
        }

        override fun provideId(): String {
            return id
        }
    }

    /**
     * Each suggestion carries its own click callback, which receives that suggestion's text.
     */
    data class Suggest(
        val suggest: String,
        val onSuggestClick: ((String) -> Unit)
    )
}
