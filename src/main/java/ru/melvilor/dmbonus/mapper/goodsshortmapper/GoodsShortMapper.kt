/*
 * Converts a Goods model into the state of a short goods list item: the web URL of the first
 * picture as the image, labels from GoodLabels, a price state chosen by the discount flag, and the
 * site-deletion flag as the inactive mark. Missing prices fall back to zero and a missing discount
 * to 0, so the item always gets a price state.
 */
package ru.melvilor.dmbonus.mapper.goodsshortmapper

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceContract
import ru.melvilor.dmbonus.ui.goodsshortitem.GoodsShortItem

import ru.melvilor.dmbonus.utils.DesignTokens

class GoodsShortMapper {

    /**
     * Null when pictures is null or the list is empty.
     */
    private fun getImageUrl(goods: Goods) = goods.pictures?.firstOrNull()?.web

    private fun getPriceState(goods: Goods): GoodPriceContract.State {
        // With a discount, for example old 500, discount 20 and current 400, all three values are
        // kept; without one, only the current price is.
        return when (goods.hasDiscount) {
            true -> GoodPriceContract.State.DiscountPrice(
                oldPrice = goods.oldPrice?.price ?: BigDecimal.ZERO,
                discount = goods.discount ?: 0,
                currentPrice = goods.price?.price ?: BigDecimal.ZERO,
            )
            false -> GoodPriceContract.State.RegularPrice(
                price = goods.price?.price ?: BigDecimal.ZERO
            )
        }
    }

    fun mapGoodsToShort(goods: Goods, click: () -> Unit): GoodsShortItem.State {
        return GoodsShortItem.State(
            id = goods.id,
            imageUrl = getImageUrl(goods),
            labels = GoodLabels.getState(goods),
            priceState = getPriceState(goods),
            isInactive = goods.deletedFromSite,
            outerContentPadding = DesignTokens.shortItemPadding,
            click = click
        )
    }
}
