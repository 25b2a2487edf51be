/*
 * Pairs a row's State, which holds its text, padding and click callback, with a View contract that
 * binds it.
 */
package ru.melvilor.dmbonus.ui.dropdownreceipttime

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class DropDownReceiptTimeItem {
    data class State(
        val deliveryTimeText: String,
        val dpPadding: BasketPadding = DesignTokens.paddingLarge,
        val onClick: () -> Unit
    ) : RecyclerItem {
        /**
         * Every instance returns the same id, "0".
         */
        override fun provideId(): String = "0"
    }

    interface View {
        fun bindState(state: State)
    }
}
