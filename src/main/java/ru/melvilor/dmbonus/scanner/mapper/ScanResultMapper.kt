/*
 * Turns goods found by a scan into a horizontal carousel of short product cards. For each goods,
 * GoodItemMapper supplies the price pair, the discount percent, the cumulative discount text and
 * the box count text, all computed with the same LIST type and the goods' deep discount flag. Each
 * card picks one of three price forms from these values. The cards then go into one
 * RecyclerContainerItem state with a fixed id, a transparent background and a one-row decoration.
 */
package ru.melvilor.dmbonus.scanner.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.shortt.GoodItemShort
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter

class ScanResultMapper(
    deepDiscountInteractor: DeepDiscountInteractor,
    private val goodItemMapper: GoodItemMapper
) {

    fun toCarouselState(goodsList: List<Goods>, onCardClicked: (Goods) -> Unit): RecyclerContainerItem.State {
        val type = GoodItem.Type.LIST
        // One card is made per goods, in input order, so an empty list yields a carousel with no
        // cards.
        val stateList = goodsList.map { goods ->
            val deepDiscountAvailable = goods.deepDiscountAvailable()
            // The mapper's resource manager supplies the removed-goods title and both availability
            // notes.
            val resources = goodItemMapper.resManager
            GoodItemShort.State(
                id = goods.id,
                goods = goods,
                imageUrl = goods.pictures?.firstOrNull()?.web,
                title = if (goods.deletedFromSite) resources.getString(R.string.was_removed) else goods.title,
                // pricePair gives the price to pay first and the crossed-out one second.
                price = goodItemMapper.pricePair(goods, deepDiscountAvailable, type).let { pair ->
                    val discountPercent = goodItemMapper.discountPercentage(goods, deepDiscountAvailable, type)
                    // For example, a pair of 90 and 100 with percent 10 yields DiscountPrice with
                    // price 90 and oldPrice 100. The same pair with percent 0 falls through to
                    // NoDiscountPrice showing 90.
                    when {
                        // A discount card needs both prices and a non-zero percent.
                        pair.first != null && pair.second != null && discountPercent != 0 -> {
                            GoodItemShort.Price.DiscountPrice(
                                oldPrice = PriceFormatter.formatPriceWithCurrency(pair.second!!),
                                price = PriceFormatter.formatPriceWithCurrency(pair.first!!),
                                discountPercent = discountPercent
                            )
                        }
                        // Otherwise a price to pay is shown without a discount.
                        pair.first != null -> {
                            // This branch is reached when a price to pay exists but the second
                            // price is null or the percent is 0.
                            GoodItemShort.Price.NoDiscountPrice(PriceFormatter.formatPriceWithCurrency(pair.first!!))
                        }
                        else -> {
                            // With no price to pay, the card shows no price, whatever the second
                            // value holds.
                            GoodItemShort.Price.NoPrice
                        }
                    }
                },
                onlyOfflineAvailableInformation = if (goods.perishableOnlyOffline && goods.isGoodsNotAvailable) {
                    // This text is set only for perishable, offline-only goods that are also
                    // unavailable; otherwise the field is null.
                    resources.getString(
                        ru.melvilor.dmbonus.zoo.R.string.only_in_retail_stores
                    )
                } else {
                    null
                },
                cumulativeDiscountPromoInformation = goodItemMapper.cumulativeDiscount(goods, deepDiscountAvailable, type),
                goodsAvailableInformation = if (goods.isGoodsNotAvailable) resources.getString(ru.melvilor.dmbonus.zoo.R.string.price_item_ended) else null,
                newPriceBoxPromoInformation = goodItemMapper.boxCountText(goods = goods),
                onCardClicked = onCardClicked
            )
        }

        // Cards sit on a transparent background with an 8 dp margin between them. One row keeps
        // the grid decoration to the carousel's single line.
        return RecyclerContainerItem.State(
            id = "search_products_carousel",
            backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparent),
            recyclerState = stateList,
            dmPadding = DpRectPresets.presetRect008,
            recyclerItemDecorations = listOf(
                HorizontalGridListDecoration(
                    offsetBetween = DimensionUtils.dpToPx(8.dp),
                    rowsCount = 1
                )
            )
        )
    }
}
