/*
 * Pairs a list-item state holding a nested recycler container's state with a View contract that
 * binds it.
 */
package ru.melvilor.dmbonus.ui.brands

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem

class PopularBrandsListItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val brandsContainerState: RecyclerContainerItem.State,
        val onView: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
