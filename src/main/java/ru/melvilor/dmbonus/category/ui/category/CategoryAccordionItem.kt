/*
 * Defines one row of a category accordion list: State carries the title, indent level, flags and
 * click callback for a Category and identifies itself by id, while View is the contract for a view
 * that renders such a State.
 */
package ru.melvilor.dmbonus.category.ui.category

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

class CategoryAccordionItem {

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
    }

    interface View {
        fun bindState(state: State)
    }

}
