/*
 * Holds the data for one goods preview row in a recycler list, plus the contract for the view that
 * draws it. State carries the product, layout styling and optional click callbacks. provideId and
 * areContentsTheSame tell the list whether two items are the same row and whether that row needs
 * redrawing.
 */
package ru.melvilor.dmbonus.ui.goodspreviewitemexpress

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.zoo.R

object GoodsPreviewItemExpress {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val goodsPreview: GoodsPreview,
        val available: Boolean,
        val maxItemLines: Int = Int.MAX_VALUE,
        val dmPadding: DpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
        val backgroundColor: Int = R.color.base_light4,
        var isChecked: Boolean = false,
        val basketBtnState: ButtonIconItem.State? = null,
        val clickBasket: ((String) -> Unit)? = null,
        val clickAction: ((String, String?) -> Unit)? = null,
        val clickDelete: ((String) -> Unit)? = null,
        val showQuantity: Boolean = true,
        val showTotal: Boolean = true
    ) : RecyclerItem {

        /**
         * The id joins the goods id with the availability flag, for example "42" and true give
         * "42true". The same product therefore gets a different id in its available and
         * unavailable forms.
         */
        override fun provideId(): String = goodsPreview.id + available

        /**
         * Only displayed fields are compared. available is already part of the id, and callbacks
         * are ignored, so swapping only a lambda does not count as a content change.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return if (other is State) {
                goodsPreview == other.goodsPreview
                && maxItemLines == other.maxItemLines
                && dmPadding == other.dmPadding
                && backgroundColor == other.backgroundColor
                && isChecked == other.isChecked
                && basketBtnState == other.basketBtnState
                && showQuantity == other.showQuantity
                && showTotal == other.showTotal
            }
            else false
        }

        override fun withView(): Class<out Any>? = null
    }

}
