/*
 * Groups the state and view contract of a list row that shows a cheque's promo information. State
 * is a RecyclerItem keyed by id that returns null from withView, and View binds such a State.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.blocks.PromoInformation

class PromoInformationItem {
    data class State(val id: String, val chequeTypeOut: ChequeTypeOut, val promoInformaion: PromoInformation? = null) :
        RecyclerItem {
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
