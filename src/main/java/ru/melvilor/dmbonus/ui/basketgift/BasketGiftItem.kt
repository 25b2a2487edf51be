/*
 * Defines the contract for a basket gift card: a View renders a State holding title, description
 * and button state, keyed in the recycler by its id.
 */
package ru.melvilor.dmbonus.ui.basketgift

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class BasketGiftItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: CharSequence,
        val description: CharSequence,
        val buttonState: BigButtItem.State
    ) : RecyclerItem {

        override fun provideId(): String = id
    }
}
