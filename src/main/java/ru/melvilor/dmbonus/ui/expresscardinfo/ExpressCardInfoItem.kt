/*
 * Row state holding the address text, a click callback and optional padding that defaults to the
 * design token, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.expresscardinfo

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DesignTokens

object ExpressCardInfoItem {

    data class State(
        val address: String,
        val onClick: () -> Unit,
        val dmPadding: BasketPadding? = DesignTokens.defaultPadding,
    ) : RecyclerItem {

        /**
         * Every instance reports the same id.
         */
        override fun provideId(): String = "0"//recycler.RecyclerItem
    }

    interface View {
        fun bindState(state: ExpressCardInfoItem.State)//ExpressCardInfoItem.View
    }
}
