/*
 * Builds the display state for one product card on a recommendation shelf from a Goods object,
 * reusing GoodItemMapper for the image, basket status, price, counter and buy button. The shelf's
 * content state supplies the click and view callbacks, and the buy and favourite callbacks are
 * wrapped so they also pass the card's position. A companion function then post-processes the
 * whole list of built states, so that a hidden top price on one discount card hides it on all
 * discount cards.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem

class RecommendationItemMapper(
    private val goodItemMapper: GoodItemMapper
) {

    fun mapGoodsToRecommendationItem(
        goods: Goods,
        index: Int,
        shelfContent: RecommendShelfState.ContentState
    ): RecommendationProductItem.State {
        val shelfType = GoodItem.Type.RECOMMENDATION_SHELF
        val imageLoadingItem = ImageLoadingItem.State(
            id = "image_loader",
            imageValue = ImageValue.Url(goodItemMapper.resolveImages(goods)?.firstOrNull() ?: ""),
            width = ViewDimension.Dp(148),
            height = ViewDimension.Dp(185),
        )

        // The basket status is read once here and then reused for the visibility check, the
        // counter, the buy button and the border, so all of them agree.
        val basketStatus = goodItemMapper.getBasketStatusInteractor.fromGoods(goods)
        val isDeepDiscountAvailable = goods.deepDiscountAvailable()
        // From the basket status and the recommendation-shelf type, basketVisibility decides which
        // of the counter and the buy button is hidden; each hidden one becomes null below through
        // takeIf.
        val (isCounterHidden, isBuyButtonHidden) = GoodItemMapper.basketVisibility(basketStatus, shelfType, null)

        val counter = goodItemMapper.takeIf { !isCounterHidden }
            ?.counterState(goods, basketStatus, shelfContent.onCountClick, shelfContent.onMinusClick, shelfContent.onPlusClick)
        val buyButton = goodItemMapper.takeIf { !isBuyButtonHidden }
            ?.buyButtonState(goods, isDeepDiscountAvailable = isDeepDiscountAvailable, basketStatus = basketStatus, isHintDataAdded = false) { goods ->
                shelfContent.onBuyClick(goods, index)
            }

        // The id joins the goods id and the index, so the same product shown at two positions
        // still gets two distinct ids.
        return RecommendationProductItem.State(
            id = "twix_recommendation_${goods.id}_$index",
            goods = goods,
            imageState = imageLoadingItem,
            favouritesIconValue = ImageValue.Res(
                if (goodItemMapper.getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)) {
                    R.drawable.ic_other_heart_filled
                } else {
                    R.drawable.ic_other_heart_hollow
                }
            ),
            price = goodItemMapper.priceState(goods, isDeepDiscountAvailable, shelfType, isPriceItemVisible = true),
            goodItemCounterState = counter,
            inCartButtonState = buyButton,
            goodInCartBorderDrawable = ru.melvilor.dmbonus.ui.R.drawable.background_recommendation_good_green_item_view.takeIf { basketStatus.goodInBasket }
                ?.let { goodItemMapper.resManager.getDrawable(it) },
            onClickFavorite = { goods ->
                shelfContent.onFavoriteClick(goods, index)
            },
            onClickRecommendation = shelfContent.onCardClick,
            onView = shelfContent.onCardView
        )
    }

    companion object {

        /**
         * Скрываем верхнюю цену у всех товаров, если хотя бы у одного из них она скрыта
         */
        fun prepareRecommendationItems(items: List<RecommendationProductItem.State>): List<RecommendationProductItem.State> {
            if (items.isEmpty()) return items
            // Example: prices [Discount(visible), Discount(hidden), Regular] make this true, and
            // the map below then hides the top price on both discount entries.
            val hasHiddenTopPrice = items.any {
                (it.price as? GoodItem.Price.DiscountPrice)?.isTopPriceVisible == false
            }
            if (hasHiddenTopPrice) {
                return items.map {
                    // Only DiscountPrice entries are copied; any other price, including null, is
                    // kept as it was.
                    it.copy(price = (it.price as? GoodItem.Price.DiscountPrice)?.copy(isTopPriceVisible = false) ?: it.price)
                }
            }
            return items
        }
    }

}
