/*
 * Defines a selectable bank-card row: a binding contract plus a State with an icon, a label, a
 * selection flag and a click callback that receives the row's id.
 */
package ru.melvilor.dmbonus.ui.bankcard.change

import androidx.annotation.DrawableRes

import com.melvilor.recycli.adapters.RecyclerItem

class ChangeBankCardItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        @DrawableRes val iconRes: Int,
        val label: String,
        val isSelected: Boolean,
        val onClick: (id: String) -> Unit
    ) : RecyclerItem {

        /**
         * The card id also serves as the list item id, so rows are identified by their card id.
         */
        override fun provideId() = id
    }
}
