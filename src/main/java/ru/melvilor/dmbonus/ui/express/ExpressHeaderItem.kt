/*
 * Models the express header row as three variants of a RecyclerItem state: catalog, basket and
 * courier. Every variant returns the same id, and areContentsTheSame compares a different set of
 * fields for each variant. Callback lambdas are never compared. Views receive a state through
 * bindState, and EMPTY_CATALOG supplies a placeholder catalog state.
 */
package ru.melvilor.dmbonus.ui.express

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class ExpressHeaderItem {
    companion object {
        /**
         * Placeholder catalog state with an empty segmented control, no delivery shop and a click
         * handler that does nothing.
         */
        val EMPTY_CATALOG = ExpressHeaderItem.State.CatalogState(
            segmentController = SegmentedControlItem.Companion.EMPTY,
            shop = "xxx",
            deliveryShop = null,
            onChangeClick = {  }
        )
    }
    interface View {
        fun bindState(state: State)
    }

    sealed class State private constructor(
        val shop: String,
        val onChangeClick: () -> Unit) : RecyclerItem {

        /**
         * Every variant shares this id, so a catalog, basket or courier state all carry the same
         * id.
         */
        override fun provideId(): String = "express_header"

        /**
         * Fields left out here do not affect the result: deliveryShop, inProgress and every
         * lambda. For example, two BasketState values that differ only in inProgress compare as
         * equal.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = when(this) {
            is CatalogState -> {
                other is CatalogState &&
                        shop == other.shop &&
                        compare(this.segmentController, other.segmentController)
            }
            is BasketState -> {
                // previewGoods uses list equality, so the lists must match element by element, and
                // null matches only null.
                other is BasketState &&
                        isEnable == other.isEnable &&
                        previewGoods == other.previewGoods &&
                        goodsDescription == other.goodsDescription &&
                        shop == other.shop &&
                        compare(this.segmentController, other.segmentController)
            }
            is CourierState -> {
                other is CourierState &&
                        shop == other.shop
            }
        }

        override fun withView(): Class<out Any>? = null

        /**
         * Treats two nulls as equal and one null as unequal; otherwise it delegates to the first
         * item's own content comparison.
         */
        private fun compare(first: RecyclerItem?, second: RecyclerItem?) = if (first == null) {
            second == null
        } else {
            second != null && first.areContentsTheSame(second)
        }


        class CatalogState(
            val segmentController: SegmentedControlItem.State,
            shop: String,
            val deliveryShop: String?,
            onChangeClick: () -> Unit) : State(shop, onChangeClick)

        class BasketState(
            val isEnable: Boolean,
            val segmentController: SegmentedControlItem.State,
            val previewGoods: List<String>?,
            val goodsDescription: String?,
            val deliveryShop: String?,
            shop: String,
            val expressStatusChangeAction: (isExpress: Boolean) -> Unit,
            onChangeClick: () -> Unit,
            val inProgress: Boolean = false
        ) : State(shop, onChangeClick)

        /**
         * Only shop is compared for this variant, so onDetailsClick and onChangeClick never affect
         * the result.
         */
        class CourierState(val onDetailsClick: () -> Unit, shop: String, onChangeClick: () -> Unit) : State(shop, onChangeClick)
    }
}
