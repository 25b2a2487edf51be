/*
 * Declares the render contract and row data for a titled block that holds a nested recycler
 * container; State is a RecyclerItem identified by its id string.
 */
package ru.melvilor.dmbonus.product.ui.updatedvariasionsitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem

class VariationsWithImagesItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: CharSequence,
        val itemsState: RecyclerContainerItem.State
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
