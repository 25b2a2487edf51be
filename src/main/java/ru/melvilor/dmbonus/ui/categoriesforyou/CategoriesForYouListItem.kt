/*
 * State for a titled section holding a nested recycler container; the title, padding and colours
 * are optional, and onView is an optional hook run on bind.
 */
package ru.melvilor.dmbonus.ui.categoriesforyou

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class CategoriesForYouListItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: Int? = null,
        val titlePadding: BasketPadding? = null,
        val titleColor: Int? = null,
        val backgroundColor: Int? = null,
        val categoriesForYouContainerState: RecyclerContainerItem.State,
        val onView: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * The identity comes straight from id, so two states with equal ids count as the same
         * item.
         */
        override fun provideId(): String = id
    }
}
