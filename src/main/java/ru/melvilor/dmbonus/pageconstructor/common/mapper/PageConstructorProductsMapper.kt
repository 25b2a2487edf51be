/*
 * Turns page-constructor product blocks and goods into recycler UI state. buildProductsBlock wraps
 * goods items that are already built in one container state. Its grid, padding, decoration and
 * span rules follow the block type. toGoodItemState and the Goods.toProductState extension build
 * the cards for each goods and wire their taps to a ProductDelegate. The mapper passes itself to
 * several handlers as mapperHolder.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import com.melvilor.recycli.adapters.RecyclerItem

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

/**
 * The three mappers are public properties, readable by anything that holds this instance,
 * including the handlers built below.
 */
class PageConstructorProductsMapper(
    val titleMapper: TitleStateMapper,
    val goodItemMapper: GoodItemMapper,
    val productDelegateParamsMapper: ProductDelegateMapper,
) {
    /**
     * Created on first use, then shared by every VariableSize block this mapper builds. It makes
     * positions 0, 7, 14 and so on fill the whole two-column row.
     */
    private val spanSizeLookup by lazy(::ProductsSpanSizeLookup)

    /**
     * Returns exactly one container state, and goodsState is placed into it unchanged.
     */
    fun buildProductsBlock(
        position: Int,
        model: PageConstructorBlock.Products,
        scrollKeeperProvider: ScrollKeeper.Provider,
        goodsState: List<RecyclerItem>,
    ): List<RecyclerContainerItem.State> {
        // The block position keeps ids distinct across page slots, and the same id is handed to
        // scrollKeeperFor.
        val id = "PageConstructorBlocks_products_$position"
        val hasTitle = model.title.isNotEmpty()
        // Tile, VariableSize and MiniWidgets all get a two-span grid, differing only in the second
        // Grid argument: 1 for Tile, 0 otherwise. Widgets get a linear list.
        val layoutType = when (model.type) {
            is PageConstructorBlock.Products.Type.Tile -> RecyclerContainerItem.LayoutType.Grid(2, 1)
            is PageConstructorBlock.Products.Type.VariableSize -> RecyclerContainerItem.LayoutType.Grid(2, 0)
            is PageConstructorBlock.Products.Type.MiniWidgets -> RecyclerContainerItem.LayoutType.Grid(2, 0)
            is PageConstructorBlock.Products.Type.Widgets -> RecyclerContainerItem.LayoutType.Linear()
        }
        // Padding example: a titled Tile block gets 8dp left and right, 24dp top and 16dp bottom.
        // An untitled Widgets block gets 16dp on every side.
        return listOf(
            RecyclerContainerItem.State(
                id = id,
                scrollKeeper = scrollKeeperProvider.scrollKeeperFor(id),
                false,
                layoutType = layoutType,
                recyclerState = goodsState,
                backgroundColor = ColorValue.Color(model.backgroundColor),
                containerBackgroundColor = ColorValue.Res(R.color.base_light4),
                dmPadding = DpRect(
                    left = 16.dp.takeUnless { model.type is PageConstructorBlock.Products.Type.Tile } ?: 8.dp,
                    top = (24.takeIf { hasTitle } ?: 16).dp,
                    right = 16.dp.takeUnless { model.type is PageConstructorBlock.Products.Type.Tile } ?: 8.dp,
                    bottom = 16.dp,
                ),
                recyclerItemDecorations = listOf(
                    if (model.type is PageConstructorBlock.Products.Type.VariableSize) {
                        // Only VariableSize gets this two-column decoration with 8dp converted to
                        // pixels, matching the span lookup that is passed below only for this
                        // type.
                        HorizontalGridListDecoration(8.dp.toPx(), 2)
                    } else {
                        // Every other type gets adaptive 8dp spacing and receives null as its span
                        // lookup.
                        AdaptiveSpacingItemDecoration(spacing = 8.dp.toPx())
                    },
                ),
                gridLMSpansSizeLookup = spanSizeLookup.takeIf { model.type is PageConstructorBlock.Products.Type.VariableSize },
            )
        )
    }

    /**
     * Cart and promo handlers get the index, so the position they receive is this item's list
     * index. The click callback uses variant 0, so a tap calls onGoodsOpened on this
     * productDelegate with the tapped goods.
     */
    fun toGoodItemState(
        goods: Goods,
        index: Int,
        productDelegate: ProductDelegate,
        width: ViewDimension,
        height: ViewDimension.WrapContent?,
    ) = goodItemMapper.createGoodItemState(
        goods = goods,
        type = GoodItem.Type.RECOMMENDATION_SHELF,
        showFavorite = true,
        onClickCount = ProductCustomPromotionHandler(
            productDelegateApi = productDelegate,
            mapperHolder = this,
            goods = goods,
        ),
        onClickBuy = ProductPositionCartHandler(
            productDelegateApi = productDelegate,
            mapperHolder = this,
            goods = goods,
            position = index
        ),
        onClickPlus = ProductPositionPromoHandler(
            productDelegateApi = productDelegate,
            mapperHolder = this,
            goods = goods,
            position = index,
        ),
        onClickMinus = GoodsModelHandler(
            productDelegateApi = productDelegate,
            mapperHolder = this,
        ),
        onClickCard = GoodsDelegateHandler(
            productDelegateApi = productDelegate,
        ),
        onClickFavorite = FavouriteToggleHandler(
            productDelegateApi = productDelegate,
            mapperHolder = this,
            goods = goods
        ),
        onClickProductNotification = productDelegate::onGoodsOpened,
        positionNumber = null,
    ).copy(width = width.value, height = height?.value)

    /**
     * Keeps the card builder as an extension on Goods, so callers need no mapper instance.
     */
    companion object {
        // The id joins the goods id and the index, so the same goods repeated in one list still
        // get distinct ids. The old price, after orZero and truncation to Int, must be above zero
        // to show, to make the new price bold focus, and to show the discount label, which also
        // needs a non-null discountPercentage. Example: an old price of 0.8 truncates to 0, which
        // hides both the old price and the label. Without pictures the image URL is an empty
        // string.
        fun Goods.toProductState(
            index: Int,
            productDelegate: ProductDelegate,
            width: Int,
            imageHeight: Int,
            height: Int,
            withWebImage: Boolean,
        ) = ProductWithDiscountItem.State(
            id = "PageConstructorBlocks_products_item_${id}_$index",
            onClick = { GoodsActionInvoker(productDelegate, this).invoke() },
            discountLabelState = LabelDiscountItem.State(
                id = "label",
                value = orZeroInt(discountPercentage),
                size = LabelDiscountItem.Size.Medium,
                fill = LabelDiscountItem.Fill.FOCUS_OUTLINE,
            ),
            showDiscountLabel = discountPercentage != null && oldPrice?.price.orZero().toInt() > 0,
            newPrice = price?.price.orZero(),
            oldPrice = oldPrice?.price.orZero(),
            showPrices = true,
            isShowOldPrice = oldPrice?.price.orZero().toInt() > 0,
            newPriceStyle = R.style.Bold_135B_FocusNormal.takeIf { oldPrice?.price.orZero().toInt() > 0 } ?: R.style.Bold_135B_BaseDark,
            oldPriceStyle = R.style.Regular_70,
            imageUrl = pictures?.firstOrNull()?.let { if (withWebImage) it.web else it.thumbnail } ?: "",
            width = ViewDimension.Px(width),
            height = ViewDimension.Px(height),
            imageHeight = ViewDimension.Px(imageHeight),
            emptyPhotoRes = ru.melvilor.dmbonus.ui.R.drawable.photos_empty_top_rouded_corners_12,
            imageRoundedValue = ViewDimension.Dp(12),
            imageRatio = null,
        )
    }
}
