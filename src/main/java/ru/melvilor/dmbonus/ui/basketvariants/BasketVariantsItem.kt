/*
 * Holds the state for a recycler row that combines a nested recycler container with a request
 * status, plus the view contract that receives it. The id gives the row its identity, and
 * data-class equality over all three fields decides whether contents changed.
 */
package ru.melvilor.dmbonus.ui.basketvariants

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem

class BasketVariantsItem {
    data class State(
        val id: String,
        val recyclerContainerItemState: RecyclerContainerItem.State,
        val requestState: RequestState
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? {
            return null
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

    }

    interface View {
        fun bindState(state: BasketVariantsItem.State)
    }
}
