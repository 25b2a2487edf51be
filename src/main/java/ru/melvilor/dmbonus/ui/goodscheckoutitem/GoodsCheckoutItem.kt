/*
 * Models the rows of a checkout goods list as recycler items: a shimmer placeholder row and a
 * goods row holding the product, its preview, basket status, added and deleted ids, and buy, plus,
 * minus and view callbacks. The sealed State gives both rows a shared id, background and padding,
 * and uses them for list identity and content comparison. A View gets a State through bindState.
 */
package ru.melvilor.dmbonus.ui.goodscheckoutitem

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.delivery.GoodsPreview

class GoodsCheckoutItem {

    sealed class State : RecyclerItem {

        /**
         * The default padding is 16dp left and right and 12dp top and bottom, the same as Goods.
         */
        data class Shimmer(
            override val id: String,
            override val backgroundRes: Int,
            override val dmPadding: DpRect = DpRect(
                left = 16.dp,
                top = 12.dp,
                right = 16.dp,
                bottom = 12.dp,
            )
        ) : State()

        /**
         * areContentsTheSame skips goods, maxCountReached and the four callbacks, so a change to
         * only these does not mark the row as changed.
         */
        data class Goods(
            override val id: String,
            val goods: ru.melvilor.dmbonus.domain.legacy.model.goods.Goods,
            val maxCountReached: Boolean = false,
            val goodsPreview: GoodsPreview,
            val goodBasketStatus: GoodBasketStatus,
            val buyClickedCount: (ru.melvilor.dmbonus.domain.legacy.model.goods.Goods) -> Unit,
            val buyClickedPlus: (ru.melvilor.dmbonus.domain.legacy.model.goods.Goods) -> Unit,
            val buyClickedMinus: (ru.melvilor.dmbonus.domain.legacy.model.goods.Goods) -> Unit,
            val onView: (ru.melvilor.dmbonus.domain.legacy.model.goods.Goods) -> Unit,
            val addedGoodsIds: Set<String>,
            val deletedGoodsIds: Set<String>,
            override val backgroundRes: Int,
            override val dmPadding: DpRect = DpRect(
                left = 16.dp,
                top = 12.dp,
                right = 16.dp,
                bottom = 12.dp,
            )
        ) : State()

        /**
         * The id is the identity the list uses to match an old row with a new one.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Shared fields are checked first, and any mismatch falls through to false. For
            // example, two Goods with equal preview, status and id sets but different
            // backgroundRes count as changed.
            if (other is State &&
                backgroundRes == other.backgroundRes &&
                dmPadding == other.dmPadding
            ) {
                // Shimmer placeholders are never reported as unchanged
                return when (this) {
                    is Goods -> other is Goods &&
                            goodsPreview == other.goodsPreview &&
                            goodBasketStatus == other.goodBasketStatus &&
                            addedGoodsIds == other.addedGoodsIds &&
                            deletedGoodsIds == other.deletedGoodsIds
                    is Shimmer -> false
                }
            }
            return false
        }

        abstract val id: String
        abstract val backgroundRes: Int
        abstract val dmPadding: DpRect
    }

    interface View {
        fun bindState(state: State)
    }

}
