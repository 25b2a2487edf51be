/*
 * Pairs the recycler row state for a gift purchase link with a view contract that binds it.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem

class GiftPurchaseItem {

    data class State(
        val id: String,
        val linkUrl: String,
        val onClick: (linkUrl: String) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
