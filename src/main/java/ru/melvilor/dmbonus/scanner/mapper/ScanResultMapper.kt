package ru.melvilor.dmbonus.scanner.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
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

    /**
     * Builds a single-row horizontal carousel with one short card per goods, in input order.
     */
    fun toCarouselState(goodsList: List<Goods>, onCardClicked: (Goods) -> Unit): RecyclerContainerItem.State {
        val stateList = goodsList.map { goods ->
            val deepDiscountAvailable = goods.deepDiscountAvailable()
            val resources = goodItemMapper.resources
            GoodItemShort.State(
                id = goods.id,
                product = goods,
                image = goods.pictures?.firstOrNull()?.web,
                title = if (goods.deletedFromSite) resources.getString(R.string.was_removed) else goods.title,
                price = goodItemMapper.pricePair(
                    product = goods,
                    deepDiscountAvailable = deepDiscountAvailable,
                    null,
                ).let { pair ->
                    val discountPercent = goodItemMapper.discountPercent(
                        product = goods,
                        deepDiscountAvailable = deepDiscountAvailable,
                        null,
                    )
                    when {
                        // A discount card needs both prices and a non-zero percent. pair.first is
                        // shown as the old price and pair.second as the new one.
                        pair.first != null && pair.second != null && discountPercent != 0 -> {
                            GoodItemShort.Price.DiscountPrice(
                                priceWillBe = PriceFormatter.formatPriceWithCurrency(pair.second!!),
                                priceBefore = PriceFormatter.formatPriceWithCurrency(pair.first!!),
                                discountPercent = discountPercent
                            )
                        }
                        // Only the base price is present, so it is shown without a discount.
                        pair.first != null && pair.second == null -> {
                            GoodItemShort.Price.NoDiscountPrice(PriceFormatter.formatPriceWithCurrency(pair.first!!))
                        }
                        else -> {
                            // Every other combination of prices and percent shows no price.
                            GoodItemShort.Price.NoPrice
                        }
                    }
                },
                onlyInRetailStoresLabel = if (goods.perishableOnlyOffline && goods.isGoodsNotAvailable) {
                    // Shown only when the goods is both perishableOnlyOffline and
                    // isGoodsNotAvailable.
                    resources.getString(
                        ru.melvilor.dmbonus.zoo.R.string.only_in_retail_stores
                    )
                } else {
                    null
                },
                cumulativeDiscountLabel = goodItemMapper.cumulativeDiscountText(
                    product = goods,
                    deepDiscountAvailable = deepDiscountAvailable,
                    null,
                ),
                itemEnded = if (goods.isGoodsNotAvailable) resources.getString(ru.melvilor.dmbonus.zoo.R.string.price_item_ended) else null,
                boxCount = goodItemMapper.boxCountText(goods = goods),
                onCardClicked = onCardClicked
            )
        }

        // Cards sit on a transparent background with an 8 dp margin between them. rowCount = 1
        // keeps the grid decoration to one row, matching the carousel.
        return RecyclerContainerItem.State(
            adapterId = "search_products_carousel",
            backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.colorTransparent),
            dataList = stateList,
            rectPreset = DpRectPresets.presetRect008,
            decorationList = listOf(
                HorizontalGridListDecoration(
                    margin = DimensionUtils.dpToPx(8.dp),
                    rowCount = 1
                )
            )
        )
    }
}
