/*
 * Defines the immutable state of one category list row as a recycler item, identified by id and
 * diffed by full equality, plus the view contract that renders it.
 */
package ru.melvilor.dmbonus.ui.category

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

class CategoryAccordionFirstItem {

    data class State(
        val id: String,
        val title: String,
        val alias: String,
        val level: Int,
        val enabled: Boolean,
        val category: Category,
        val selected: Boolean,
        val onClick: (category: Category) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data class equality also compares the onClick lambda, so a rebuilt lambda instance
            // marks the row as changed.
            return this == other
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
