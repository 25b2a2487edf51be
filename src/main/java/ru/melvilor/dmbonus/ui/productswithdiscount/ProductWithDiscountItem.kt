/*
 * Holds the immutable data one discounted-product item is drawn from, plus the View contract that
 * receives it through bindState; State also implements VisibilityItem, so visibility tracking
 * reads its id and trackable state.
 */
package ru.melvilor.dmbonus.ui.productswithdiscount

import java.math.BigDecimal
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class ProductWithDiscountItem {

    /**
     * Being a data class, its equality and copy cover every constructor field, including the
     * onClick lambda.
     */
    data class State(
        val id: String,
        val onClick: () -> Unit,
        val discountLabelState: LabelDiscountItem.State,
        val showDiscountLabel: Boolean,
        val newPrice: BigDecimal,
        val oldPrice: BigDecimal,
        val showPrices: Boolean,
        val isShowOldPrice: Boolean,
        val newPriceStyle: Int,
        val oldPriceStyle: Int,
        val imageUrl: String,

        val width: ViewDimension,
        val height: ViewDimension,
        val imageHeight: ViewDimension,
        val emptyPhotoRes: Int,
        val imageRoundedValue: ViewDimension,
        val imageRatio: String? = null,

        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {

        /**
         * The tracking id is the product id itself, so it stays the same when prices or styles
         * change.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
