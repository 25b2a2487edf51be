/*
 * Describes a bonus card promotion row for a recycler list. State carries the row id, the cheque
 * type and optional promotion data, and View binds such a state.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.BonusCardPromotion

class BonusCardPromotionItem {
    data class State(
        val id: String,
        val chequeTypeOut: ChequeTypeOut,
        val bonusCardInformation: BonusCardPromotion? = null
    ) : RecyclerItem {
        /**
         * The row's id serves as its recycler identity.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
