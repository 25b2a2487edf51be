/*
 * Holds the display state for a basket goods preview list item. A View receives a State through
 * bindState. State, as a RecyclerItem, gives the adapter its id, its content comparison and its
 * view class. The row and item limits in State default to the companion constants, and State
 * carries a MoreGoodsType value.
 */
package ru.melvilor.dmbonus.ui.basketordergoodspreview

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketGoodsPreviewItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val goods: List<GoodsPreview>? = null,
        val productAvailability: List<DeliveryAvailability.ProductAvailability>? = null,
        val dmPadding: DpRect = DpRectPresets.defaultDpRect,
        val onMoreClick: (() -> Unit)? = null,
        val onItemsClick: (() -> Unit)? = null,
        val isChecked: Boolean = false,
        val isAvailableItems: Boolean = true,
        val sizeInDp: Int? = null,
        val previewCornerRadiuss: Float = 0f,
        val hasHorisontalPaddings: Boolean = true,
        val maxRowCount: Int = MAX_ROWS,
        val maxPossibleIteCountCount: Int = MAX_POSSIBLE_ITEM_COUNT,
        val itemCountInRow: Int? = null,
        val adjustWidth: Boolean = false,
        val moreGoodsType: MoreGoodsType = MoreGoodsType.SKU,
        val isExtendedCartErrorAvailable: Boolean = false,
        val imagePlaceholderResId: Int? = null,
        val imageErrorResId: Int? = R.drawable.nophoto,
        /** The thumbnails show their quantity badge (false: pictures only). */
        val isCounterVisible: Boolean = true,
    ): RecyclerItem {

        /**
         * Every State returns the same id "0", so an adapter matching by id sees any two instances
         * as one item and relies on areContentsTheSame to detect changes.
         */
        override fun provideId(): String {
            return "0"
        }

        /**
         * Only goods, availability, padding, the checked and available flags and corner radius are
         * compared, so a State differing only in callbacks, sizes, limits or image resources
         * counts as equal.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is BasketGoodsPreviewItem.State &&
                    goods == other.goods &&
                    productAvailability == other.productAvailability &&
                    dmPadding == other.dmPadding &&
                    isChecked == other.isChecked &&
                    isAvailableItems == other.isAvailableItems &&
                    previewCornerRadiuss == other.previewCornerRadiuss
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    companion object {
        /**
         * These are the defaults for maxRowCount and maxPossibleIteCountCount in State.
         */
        const val MAX_ROWS = 4
        const val MAX_POSSIBLE_ITEM_COUNT = 14
    }

    enum class MoreGoodsType {
        SKU, ITEMS
    }

}
