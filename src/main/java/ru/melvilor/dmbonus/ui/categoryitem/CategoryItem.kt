/*
 * Defines the binding contract for a plain category row and the row's state. The state's list id
 * is the category id.
 */
package ru.melvilor.dmbonus.ui.categoryitem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.catalog.Category

class CategoryItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val category: Category,
        val categoryClicked: kotlin.Function1<Category, Unit>,
    ) : RecyclerItem {
        override fun provideId(): String = category.id
    }
}
