/*
 * Holds the recycler row state for a control that postpones all cart items through a checkbox and
 * can show a delete button. Implementations of View render it.
 */
package ru.melvilor.dmbonus.basket.ui.cartallselect

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class CartPostponeAllItem {

    data class State(
        val id: String,
        val isPostponeAllCheckboxChecked: Boolean,
        val onPostponeAllCheckboxClicked: () -> Unit,
        val isDeleteButtonVisible: Boolean,
        val onDeleteButtonClicked: () -> Unit,
        val padding: DpRect,
    ) : RecyclerItem {

        /**
         * The id identifies this row to the recycler.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? {
            return null
        }
    }

    interface View  {
        fun bindState(state: State)
    }
}
