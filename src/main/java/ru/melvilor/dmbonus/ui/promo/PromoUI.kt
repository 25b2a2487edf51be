/*
 * Defines the list state for one promo card, carrying click callbacks, and the view contract that
 * binds it; the row id is the promo id as text.
 */
package ru.melvilor.dmbonus.ui.promo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.bonus.Promo

class PromoUI {
    data class State(
        val promo: Promo,
        val cardClicked: () -> Unit,
        val linkClicked: () -> Unit,
        val urlClicked: (String) -> Unit
    ) : RecyclerItem {
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun provideId(): String = promo.id.toString()
        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
