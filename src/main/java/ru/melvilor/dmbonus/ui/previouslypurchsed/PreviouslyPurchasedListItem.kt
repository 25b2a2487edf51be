/*
 * Declares the state and view contract for a list item that wraps a RecyclerContainerItem, with
 * padding and optional view and click callbacks.
 */
package ru.melvilor.dmbonus.ui.previouslypurchsed


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class PreviouslyPurchasedListItem {
    data class State(
        val id: String,
        val brandsContainerState: RecyclerContainerItem.State,
        val padding: DpRect = Colors.defaultPadding,
        val onView: (() -> Unit)? = null,
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
        /**
         * Data-class equality compares every field, and lambdas by reference, so newly created
         * callbacks make two states unequal.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
