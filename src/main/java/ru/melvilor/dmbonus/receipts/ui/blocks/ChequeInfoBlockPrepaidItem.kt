/*
 * Pairs an immutable recycler row state, holding a cheque type and an optional prepaid block that
 * defaults to null, with a view contract that receives it.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.ChequeInfoBlockPrepaid

class ChequeInfoBlockPrepaidItem {

    data class State(
        val id: String,
        val chequeTypeOut: ChequeTypeOut,
        val chequeInfoBlockPrepaid: ChequeInfoBlockPrepaid? = null
    ) : RecyclerItem {
        /**
         * Returns the caller-supplied id unchanged, so row identity rests entirely on it.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
