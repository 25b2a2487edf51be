/*
 * Defines the expander row's state, keyed in the list by its id, and the view contract that
 * receives that state through bindState.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import com.melvilor.recycli.adapters.RecyclerItem

class CategoryGoodsExpanderItem {
    data class State(
        val id: String,
        val onExpand: (Boolean) -> Unit,
        val remainingCategoryCount: Int
    ) : RecyclerItem {
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
