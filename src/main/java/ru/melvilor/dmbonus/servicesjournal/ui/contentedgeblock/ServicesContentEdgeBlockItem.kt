/*
 * Pairs a list item's state, keyed by id and flagged top or bottom, with the contract that renders
 * it.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentedgeblock

import com.melvilor.recycli.adapters.RecyclerItem

internal class ServicesContentEdgeBlockItem {

    data class State(
        val id: String,
        val isTop: Boolean,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
