package ru.melvilor.dmbonus.ui.giftcarditem

import androidx.compose.ui.unit.j

import com.melvilor.recycli.adapters.RecyclerItem

class GiftCardItem {

    companion object {
        val TOP_24 = j(24f, 24f, 24f, 16f)
        val TOP_0 = j(24f, 0f, 24f, 16f)
    }

    interface View {
        fun bindState(state: State)
    }

    class State(
        val dmPadding: j,
        val giftCards: List<GiftCardInfoItem.State>,
        val addItemOnRecyclerViewClick: () -> Unit,
        val addFirstItem: () -> Unit,
        val fromOrderConfirmation: Boolean = false,
        val giftCardsLimit: Int?
    ) : RecyclerItem {

        /**
         * The id is fixed, so a list can hold only one such block for diffing.
         */
        override fun provideId(): String = "gift card"

        /**
         * Reference equality: any new State counts as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
