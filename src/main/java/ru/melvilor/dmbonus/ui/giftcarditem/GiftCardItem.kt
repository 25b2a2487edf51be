/*
 * Describes the gift card block as a single recycler item, holding its padding, the nested card
 * row states, two add callbacks, an order-confirmation flag and an optional card limit.
 */
package ru.melvilor.dmbonus.ui.giftcarditem


import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class GiftCardItem {

    companion object {
        /**
         * Padding presets in left, top, right, bottom order; they differ only in top padding.
         */
        val TOP_24 = DpRect(24.dp, 24.dp, 24.dp, 16.dp)
        val TOP_0 = DpRect(24.dp, 0.dp, 24.dp, 16.dp)
    }

    interface View {
        fun bindState(state: State)
    }

    class State(
        val dmPadding: DpRect,
        val giftCards: List<GiftCardInfoItem.State>,
        val addItemOnRecyclerViewClick: () -> Unit,
        val addFirstItem: () -> Unit,
        val fromOrderConfirmation: Boolean = false,
        val giftCardsLimit: Int?
    ) : RecyclerItem {

        override fun provideId(): String = "gift card"

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
