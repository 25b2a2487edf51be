/*
 * Describes one title row of a recycler list: State holds its id, padding, whether the orders
 * button shows and optional click callbacks, and View receives that State to draw it.
 */
package ru.melvilor.dmbonus.ui.services.title


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class ServiceTitleItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val activeOrderCount: Int,
        val isOrdersButtonVisible: Boolean,
        val padding: DpRect = Colors.defaultPadding,
        val onSupportButtonClick: (() -> Unit)? = null,
        val onOrdersButtonClick: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id

        /**
         * Uses data-class equality, so any field change, or new callback lambdas compared by
         * reference, marks the row as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is State && other == this
        }
    }
}
