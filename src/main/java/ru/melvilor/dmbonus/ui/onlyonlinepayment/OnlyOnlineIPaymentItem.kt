/*
 * Pairs a view contract with a list-row state that holds only an id and padding.
 */
package ru.melvilor.dmbonus.ui.onlyonlinepayment

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class OnlyOnlineIPaymentItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val dmPadding: BasketPadding,
    ) : RecyclerItem {
        /**
         * Returns the id unchanged, so rows with equal ids report the same identity.
         */
        override fun provideId(): String = id
    }
}
