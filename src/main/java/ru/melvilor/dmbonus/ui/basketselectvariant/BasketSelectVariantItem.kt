/*
 * Models one selectable basket variant as a recycler item. Its State bundles display strings,
 * nested recycler items, a six-pack state and a next-button state, with optional click, focus and
 * measurement callbacks and an optional Forced value.
 */
package ru.melvilor.dmbonus.ui.basketselectvariant

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.basketsixpack.BasketSixPackItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class BasketSelectVariantItem {

    /**
     * The var property forced is part of the primary constructor, so changing it changes equals
     * and hashCode of this data class.
     */
    data class State(
        val id: String,
        val day: String,
        val day2: String,
        val goodsCount: String,
        val collectionTime: String?,
        val offlinePaymentTempDisabled: Boolean,
        val text1Bottom: String?,
        val text2Bottom: String?,
        val deliveryPrice: String,
        val allGoods: Boolean,
        val recyclerState: List<RecyclerItem>,
        val onSmallClick: (() -> Unit)? = null,
        val sixPack: BasketSixPackItem.State,
        val effectivePayload: Any? = null,
        val onFocused: ((Any?) -> Unit)? = null,
        val next: BigButtItem.State,
        val onMeasured: ((Int, Int) -> Unit)? = null,
        var forced: Forced? = null
    ): RecyclerItem {

        /**
         * The list identity comes straight from the id passed in.
         */
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }

    enum class Forced {
        SMALL, BIG, FLEX
    }
}
