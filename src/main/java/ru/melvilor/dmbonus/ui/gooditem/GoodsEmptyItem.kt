/*
 * Pairs the data and the view contract for an empty list row that carries only an id and a
 * padding.
 */
package ru.melvilor.dmbonus.ui.gooditem

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class GoodsEmptyItem {

    data class State(
            val id: String,
            var dmPadding: BasketPadding = DesignTokens.defaultPadding
    ) : RecyclerItem {

        /**
         * The id alone gives the row its recycler identity.
         */
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
