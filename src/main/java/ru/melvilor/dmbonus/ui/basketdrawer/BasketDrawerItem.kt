/*
 * Declares the state and view contract for a basket drawer row: a nullable current basket status,
 * the user's basket input, and a change-order callback, identified by id.
 */
package ru.melvilor.dmbonus.ui.basketdrawer

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.BasketUserInput

class BasketDrawerItem {

    data class State(
        val id: String,
        val currentBasketStatus: BasketStatus? = null,
        val basketUserInput: BasketUserInput,
        val changeOrder: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
