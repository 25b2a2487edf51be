/*
 * Holds the per-item state for a goods info row and the contract for a view that renders it. State
 * is a recycler item whose identity is taken from the goods it describes, and its withView returns
 * null.
 */
package ru.melvilor.dmbonus.ui.gooditeminfo

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.label.LabelItem

class GoodItemInfo {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val goods: Goods,
        val goodBasketStatus: GoodBasketStatus,
        val enabled: Boolean = false,
        val allowTags: Boolean,
        val labels: List<LabelItem.State>,
        val isBasketSizeFirst: Boolean = false,
        /** The goods card's name for [enabled] (the variants row shown); it wins when given. */
        val allowSwatches: Boolean? = null,
    ) : RecyclerItem {
        /**
         * Identity comes from goods.id alone, so States that differ only in basket status, flags
         * or labels share one id.
         */
        override fun provideId(): String {
            return goods.id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
