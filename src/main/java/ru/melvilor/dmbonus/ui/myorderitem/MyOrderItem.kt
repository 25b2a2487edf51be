/*
 * Defines the contract and data for one order card in a list: a view that implements View receives
 * a State, and State also serves as a recycler item identified by its order id.
 */
package ru.melvilor.dmbonus.ui.myorderitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.orderissue.OrderIssue
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.utils.BasketPadding

class MyOrderItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Most fields are display strings; issues default to none, goodsPreviews and repeatOrderBtn
     * may be null to hide those parts, and repeatOrder runs when the repeat button is tapped.
     */
    data class State(
        val id: String,
        val title: String,
        val status: String,
        val issues: List<OrderIssue.State> = emptyList(),
        val goodsPreviews: GoodsShortItem.State? = null,
        val total: String,
        val delivery: String,
        val time: String,
        val payment: String,
        val buttonState: SimpleCenteredButton.State,
        val padding: BasketPadding = BasketPadding(
            bottom = 8.0f,
            top = 8.0f,
            horizontal = 8.0f
        ),
        val repeatOrderBtn: SmallButtItem.State?,
        val repeatOrder: () -> Unit
    ) : RecyclerItem {

        /**
         * The order id is the item id, so two states with the same id count as the same list
         * entry.
         */
        override fun provideId(): String = id
    }
}
