/*
 * Holds a promo card's recycler item, which carries the promo and its click callbacks, and the
 * view contract that binds it.
 */
package ru.melvilor.dmbonus.oldmain.ui.promo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.bonus.Promo

class PromoUI {

    data class State(val promo: Promo,
                     val cardClicked: () -> Unit,
                     val linkClicked: () -> Unit,
                     val urlClicked: (url: String) -> Unit) : RecyclerItem {

        /**
         * The promo id as text serves as the item id.
         */
        override fun provideId(): String = promo.id.toString()

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)

    }

}
