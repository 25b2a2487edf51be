package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context

import androidx.annotation.ColorRes

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.RealVariants
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens

class GoodItem {
    interface View {
        fun bindState(state: State)
    }

    sealed class State : RecyclerItem {
        abstract val goods: Goods

        /**
         * The recycler id comes only from goods.id, so a Short and a Full built for the same goods
         * get the same id.
         */
        override fun provideId(): String = goods.id

        data class Short(
            override val goods: Goods,
            @ColorRes val background: Int = R.color.colorSqueeze,
            val cardClicked: (Goods) -> Unit
        ) : State()

        /**
         * Equality covers the click lambdas too, so states holding freshly created lambdas never
         * compare equal.
         */
        data class Full(
            override val goods: Goods,
            var dmPadding: BasketPadding = DesignTokens.defaultPadding,
            var type: Type = Type.LIST,
            var addSpace: Int = 0,
            var blockHeader: BlockHeaderProvider.BlockHeader?,
            var maxTags: Int = -1,
            var maxTitleLines: Int = -1,
            var maxSizeLines: Int = -1,
            var goodBasketStatus: GoodBasketStatus = GoodBasketStatus(),
            var favorite: Boolean,
            @ColorRes val background: Int = R.color.colorSqueeze,
            val allowFavorite: Boolean,
            val allowRating: Boolean = true,
            val allowTags: Boolean = true,
            val displayableDeliveryFlag: Goods.DeliveryFlags?,
            val timeIsGreater1745: Boolean,
            val scrollPosition: PicturesPager.ScrollPosition = PicturesPager.ScrollPosition(),
            val cardClicked: (Goods) -> Unit,
            val buyClickedCount: (Goods) -> Unit,
            val buyClickedBuy: (Goods) -> Unit,
            val buyClickedPrice: (Goods) -> Unit,
            val buyClickedPlus: (Goods) -> Unit,
            val buyClickedMinus: (Goods) -> Unit,
            val favoriteClicked: (Goods) -> Unit,
            val tagClicked: (String) -> Unit
        ) : State() {

            enum class Type{
                LIST,
                RECOMMENDATION,
                FAVORITES
            }
        }
    }

    companion object{
        /** Общая высота элементов сверху */
        fun getFloatigHeight(goods: Goods, context: Context, maxTags: Int): Int {
            var floatingHeight = 0

            if (goods.rating > 0) {
                floatingHeight += (context.resources.getDimension(R.dimen.goods_item_rating_top_margin) +
                        context.resources.getDimension(R.dimen.goods_item_rating_height)).toInt()
            }
            if (goods.tagLabels.isNotEmpty()) {
                floatingHeight += context.resources.getDimension(R.dimen.goods_item_top_tag_block_top_margin).toInt()
                // maxTags of zero or less, including the default -1, falls back to three tags. For
                // example, five labels with maxTags -1 add three tag rows.
                @Suppress("NAME_SHADOWING") val maxTags = if (maxTags > 0) maxTags else 3
                goods.tagLabels?.take(maxTags)?.forEach {
                    // Margin and height are each truncated to Int before adding, unlike the rating
                    // row, which truncates their sum.
                    floatingHeight += context.resources.getDimension(R.dimen.goods_item_top_one_tag_small_margin).toInt() + context.resources.getDimension(R.dimen.goods_item_top_one_tag_small_height).toInt()
                }
            }
            // Size variants take precedence. A box row is counted only when there are no size
            // variants, and it needs both a discount and a count.
            if (goods.realVariants.get(RealVariants.Type.SIZE).availableVariants.isNotEmpty()) {
                floatingHeight += context.resources.getDimension(R.dimen.goods_item_sizes_top_margin).toInt() + context.resources.getDimension(R.dimen.goods_item_sizes_height).toInt()
            } else if (goods.realVariants.boxes.isNotEmpty()) {
                goods.realVariants.box?.let { box->
                    val discount = box.discountPercent?.toInt()
                    val boxCount = box.count
                    if (discount != null && boxCount != null) {
                        floatingHeight += context.resources.getDimension(R.dimen.goods_item_sizes_top_margin).toInt() + context.resources.getDimension(R.dimen.goods_item_sizes_height).toInt()
                    }
                }
            }
            // The result is in pixels, because getDimension returns pixel values.
            return floatingHeight
        }

    }
}
