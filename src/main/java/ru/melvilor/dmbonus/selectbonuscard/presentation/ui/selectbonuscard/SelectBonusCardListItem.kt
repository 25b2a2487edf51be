/*
 * Defines the data for one card row and the contract a row view implements. State supplies its
 * cardId as the list item id and carries the click callback that receives that id.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard

import com.melvilor.recycli.adapters.RecyclerItem
import java.io.Serializable

class SelectBonusCardListItem {

    data class State(
        val checked: Boolean,
        val title: String,
        val bonusCount: String,
        val cardId: String,
        val onClickAction: ((cardId: String) -> Unit)? = null
    ) : RecyclerItem, Serializable {
        override fun provideId() = cardId
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
