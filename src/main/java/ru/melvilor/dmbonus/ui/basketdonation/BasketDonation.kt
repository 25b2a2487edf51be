/*
 * Declares the state and view contract for a donation block: State carries the row items, a
 * ScrollKeeper for horizontal scroll position, and the about-program callback.
 */
package ru.melvilor.dmbonus.ui.basketdonation

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class BasketDonation {

    class State(
        val id: String,
        val recyclerState: List<RecyclerItem>,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val aboutProgramAction: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
