/*
 * Holds the immutable state for a recycler row that shows why delivery is unavailable, with a
 * goods preview, plus the view contract that renders that state.
 */
package ru.melvilor.dmbonus.ui.unavailabledeliverydescription

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem

class UnavailableDeliveryDescriptionItem {

    data class State(
        val id: String,
        val description: String?,
        val goodsPreviewState: BasketGoodsPreviewItem.State,
        val basketGoodsListDialogState: BasketGoodsListDialogState? = null,
        val showDot: Boolean,
        val click: ((BasketGoodsListDialogState) -> Unit)? = null,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id

    }

    interface View {

        fun bindState(state: State)

    }

}
