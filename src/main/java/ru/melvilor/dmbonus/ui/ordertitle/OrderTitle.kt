/*
 * Defines the recycler item state for an order header and the view contract that renders it.
 */
package ru.melvilor.dmbonus.ui.ordertitle

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class OrderTitle {

    data class State(
        val id: String,
        val orderNumber: String,
        val orderNumberString: String,
        val date: String,
        val click: (() -> Unit)?,
        val copyNumberClick: (orderNumber: String) -> Unit,
        val dmPadding: BasketPadding
    ) : RecyclerItem {
        /**
         * The adapter identifies this item by the supplied id.
         */
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: OrderTitle.State)

    }

}
