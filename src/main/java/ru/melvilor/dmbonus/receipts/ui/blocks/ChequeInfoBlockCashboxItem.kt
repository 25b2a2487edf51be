/*
 * Describes a cashbox info row of a cheque for a recycler list. State holds the row id, the cheque
 * type and optional cashbox block data, and View binds that state.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.ChequeInfoBlockCashbox

class ChequeInfoBlockCashboxItem {
    data class State(
        val id: String,
        val chequeTypeOut: ChequeTypeOut,
        val chequeInfoBlockCashbox: ChequeInfoBlockCashbox? = null
    ) : RecyclerItem {
        /**
         * The row id serves as the recycler identity.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
