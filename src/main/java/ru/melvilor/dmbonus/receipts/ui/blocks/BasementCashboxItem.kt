/*
 * Holds the state of a recycler row for a cheque's cashbox block, keyed by id with an optional
 * BasementCashbox, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.BasementCashbox

class BasementCashboxItem {

    data class State(
        val id: String,
        val chequeTypeOut: ChequeTypeOut,
        val basementCashbox: BasementCashbox? = null
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
