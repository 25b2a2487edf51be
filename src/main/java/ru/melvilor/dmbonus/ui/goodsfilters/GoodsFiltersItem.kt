/*
 * Holds the state, view contract and layout variants of a goods filter bar shown as a recycler
 * list item. A View receives a State holding counts, selection flags, titles and navigation
 * callbacks.
 */
package ru.melvilor.dmbonus.ui.goodsfilters

import com.melvilor.recycli.adapters.RecyclerItem

class GoodsFiltersItem {

    data class State(
        val id: String,

        val goodsSize: Int,
        val shopsSize: Int,

        val backgroundColor: Int?,
        val type: Type,

        val storeSelected: Boolean,
        val deliverySelected: Boolean,
        val deliverySelectedTitle: String? = null,
        val filterSelected: Boolean,
        val shopsFilterEmpty: Boolean,
        val goodsSortTypeTitle: String,
        val sortSelected: Boolean,

        val gotoGoodsFilter: () -> Unit,
        val gotoDeliveryFilter: () -> Unit,
        val gotoSortSelection: () -> Unit,
        val gotoShopsFilter: () -> Unit,

        val hasSubCats: Boolean = false
    ) : RecyclerItem {

        /**
         * Counts only store and filter selections as applied; delivery and sort selections do not
         * make this true.
         */
        fun anyFilterApplied(): Boolean = storeSelected || filterSelected

        /**
         * The given id is used as the recycler item's identity.
         */
        override fun provideId() = id
        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }

    enum class Type {
        OLD,
        NEW,
        EXPRESS_CATALOG,
        EXPRESS_GOODS_LIST
    }
}
