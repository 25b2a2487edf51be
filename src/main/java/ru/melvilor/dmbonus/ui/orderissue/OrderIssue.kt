/*
 * Groups the model and binding contract for an order-issue item. State holds the texts, padding,
 * optional actions and two optional big-button states. Action pairs a label with a callback that
 * is given the action's own id. View renders a State.
 */
package ru.melvilor.dmbonus.ui.orderissue

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class OrderIssue {

    data class State(
        val orderId: String,
        val orderGuid: String,
        val title: String? = null,
        val text: String? = null,
        val secondaryText: String? = null,
        val padding: BasketPadding = DesignTokens.defaultPadding,
        val actionsList: List<Action>? = null,
        val mainAction: BigButtItem.State? = null,
        val googlePlayAction: BigButtItem.State? = null
    ) : RecyclerItem {

        /**
         * The item id is orderId alone; orderGuid plays no part in it.
         */
        override fun provideId(): String = orderId
    }

    data class Action(
        val id: String,
        val text: String,
        val action: (id: String) -> Unit
    )


    interface View {
        fun bindState(state: State)
    }
}
