package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.PcPsInformation

class PcPsInformationItem {

    /**
     * Immutable recycler row state holding a cheque type and optional PcPs information, which
     * defaults to null when omitted.
     */
    data class State(
        val id: String,
        val chequeTypeOut: ChequeTypeOut,
        val pcPsInformation: PcPsInformation? = null
    ) : RecyclerItem {
        /**
         * Returns the caller-supplied id unchanged, so distinct rows need distinct ids.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
