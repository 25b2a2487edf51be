/*
 * Describes one recycler row of order recipient details: State carries what a View receives
 * through bindState, and its id is the row identity returned by provideId.
 */
package ru.melvilor.dmbonus.ui.orderrecipientrinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.model.basket.BasketUserInput

class OrderRecipientInfoItem {

    data class State(
        val id: String,
        val basketUserInput: BasketUserInput,
        val padding: BasketPadding = DesignTokens.padding,
        val recipientNameEdit: () -> Unit) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: OrderRecipientInfoItem.State)
    }
}
