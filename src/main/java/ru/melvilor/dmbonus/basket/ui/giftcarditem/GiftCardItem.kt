/*
 * Describes the gift card section as a single recycler item. It holds layout spacing, the child
 * card row states and the two add callbacks that its View invokes on taps.
 */
package ru.melvilor.dmbonus.basket.ui.giftcarditem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem

class GiftCardItem {

    class State(
        val dmPadding: DpRect,
        val dmMargin: DpRect? = null,
        val giftCards: List<GiftCardInfoItem.State>,
        val addItemOnRecyclerViewClick: () -> Unit,
        val addFirstItem: () -> Unit,
        val fromOrderConfirmation: Boolean = false
    ): RecyclerItem {
        /**
         * The id is constant, so every instance reports the same identity regardless of its cards.
         */
        override fun provideId() = "gift card"
    }

    interface View {
        fun bindState(state: State)
    }
}
