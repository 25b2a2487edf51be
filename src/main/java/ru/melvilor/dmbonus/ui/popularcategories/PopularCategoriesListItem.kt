/*
 * Holds the data for a popular-categories row. `State` is a `RecyclerItem` identified by `id` and
 * carries an optional title resource, padding, colours, the nested container state and an `onView`
 * callback; `View` is the binding contract.
 */
package ru.melvilor.dmbonus.ui.popularcategories


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import androidx.compose.ui.unit.DpRect

class PopularCategoriesListItem {
    data class State(
        val id: String,
        val title: Int? = null,
        val titlePadding: DpRect? = null,
        val titleColor: Int? = null,
        val backgroundColor: Int? = null,
        val popularCategoriesContainerState: RecyclerContainerItem.State,
        val onView: (() -> Unit)? = null
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State): Unit
    }
}
