/*
 * Models one selectable bonus-card row: a State with a checked flag, display texts, a card id and
 * an optional click callback, identified in lists by cardId and compared by data-class equality.
 */
package ru.melvilor.dmbonus.ui.selectbonuscard

import com.melvilor.recycli.adapters.RecyclerItem

import java.io.Serializable

class SelectBonusCardListItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val checked: Boolean,
        val title: String,
        val bonusCount: String,
        val cardId: String,
        val onClickAction: ((cardId: String) -> Unit)? = null,
    ) : RecyclerItem, Serializable {

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun provideId(): String = cardId

        override fun withView() = null
    }
}
