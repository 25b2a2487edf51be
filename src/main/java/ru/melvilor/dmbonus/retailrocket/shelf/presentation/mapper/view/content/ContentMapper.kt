/*
 * Turns a list of goods into good-item states for a shelf, and can then stamp one shared height
 * onto all of them. buildItems hands each product to GoodItemMapper together with the caller's
 * click delegates. It wraps the buy and favorite delegates with the product's list index and
 * builds view-tracking functions from forceUpdate and onCardView. applyCounts asks HeightCache for
 * a single height keyed by the list key and applies it to every state through copy, so item order
 * and content stay the same.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.BuyClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardViewDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CountClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.FavoriteClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.MinusClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.PlusClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfProductReference
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.utils.HeightCache
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class ContentMapper(
    private val productItemMapper: GoodItemMapper,
    private val productItemCalculator: HeightCache
) {
    fun buildItems(
        productModel: List<Goods>,
        productType: GoodItem.Type,
        forceUpdate: Boolean,
        customizationItems: List<WidgetElements>?,
        padding: DpRect,
        onCountClick: CountClickDelegate,
        onBuyClick: BuyClickDelegate,
        onPlusClick: PlusClickDelegate,
        onMinusClick: MinusClickDelegate,
        onFavoriteClick: FavoriteClickDelegate,
        onNotifyClick: ShelfProductReference,
        onCardClick: CardClickDelegate,
        onCardView: CardViewDelegate
    ): ArrayList<GoodItem.State> {
        // Fresh wrapper instances are created per product, so each buy and favorite callback
        // carries its own index; for the third product, i is 2.
        return productModel.mapIndexed { i, product ->
            val savedVisibilityState = TrackableStateFunction(this, forceUpdate, onCardView)
            val onProductBuyClick = BuyClickFunction(onBuyClick, i)
            val onProductFavoriteClick = FavoriteClickFunction(onFavoriteClick, i)
            val onProductVisibilityState = CardViewFunction(this, forceUpdate, onCardView)
            // The tracking function is invoked right away with the product, and a null result
            // falls back to ViewState.DefaultState; showFavorite is always true and positionNumber
            // is always null for these items.
            productItemMapper.createGoodItemState(
                goods = product,
                type = productType,
                showFavorite = true,
                onClickCount = onCountClick,
                onClickBuy = onProductBuyClick,
                onClickPlus = onPlusClick,
                onClickMinus = onMinusClick,
                onClickCard = onCardClick,
                onClickFavorite = onProductFavoriteClick,
                onClickProductNotification = onNotifyClick,
                onView = onProductVisibilityState,
                positionNumber = null,
                trackableState = savedVisibilityState(product) ?: ViewState.DefaultState,
                listingCustomization = customizationItems?.let {
                    ListingCustomization("", it)
                },
                dmPadding = padding
            )
        }.toMutableList() as ArrayList<GoodItem.State>
    }

    /**
     * The cache is queried even for an empty list, in which case the result is an empty list.
     */
    suspend fun applyCounts(listKey: String, emptyItems: ArrayList<GoodItem.State>): ArrayList<GoodItem.State> {
        val calculatedCount = productItemCalculator.resolveCachedHeight(
            listKey,
            emptyItems
        )
        // Every state gets the same height value, whatever its own content.
        return emptyItems.map { it.copy(height = calculatedCount) }
            .toMutableList() as ArrayList<GoodItem.State>
    }

    companion object {
        val ITEM_SPACING = 8.dp
    }
}
