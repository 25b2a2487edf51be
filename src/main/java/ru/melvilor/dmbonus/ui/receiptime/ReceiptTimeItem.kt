/*
 * Holds the state and binding contract for a selectable receipt-time row with a time, a price and
 * a click action.
 */
package ru.melvilor.dmbonus.ui.receiptime

import com.melvilor.recycli.adapters.RecyclerItem

class ReceiptTimeItem {
    data class State(
        val checked: Boolean,
        val time: String,
        val price: String,
        val onClick: () -> Unit
    ): RecyclerItem {
        /**
         * Every State reports the same id "0".
         */
        override fun provideId() = "0"

        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
