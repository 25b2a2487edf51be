/*
 * Declares the recycler row state for a cheque's bonus card block and the contract a view
 * implements to render it.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.BonusCardInformation

class BonusCardInformationItem {

    data class State(
        val id: String,
        val chequeTypeOut: ChequeTypeOut,
        val bonusCardInformation: BonusCardInformation? = null
    ) :
        RecyclerItem {
        /**
         * The row identity is the given id.
         */
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
