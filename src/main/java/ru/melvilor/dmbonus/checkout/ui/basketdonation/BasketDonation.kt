/*
 * Pairs the basket donation block's state with its view contract: State carries the nested list
 * items, margins, a scroll-position holder and the about-program callback, and a View binds it.
 */
package ru.melvilor.dmbonus.checkout.ui.basketdonation

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class BasketDonation {

    class State(
        val id: String,
        val recyclerState: List<RecyclerItem>,
        val margins: DpRect,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val aboutProgramAction: () -> Unit
    ): RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
