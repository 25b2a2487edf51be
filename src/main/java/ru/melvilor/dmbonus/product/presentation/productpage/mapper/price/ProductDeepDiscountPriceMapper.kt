package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the deep-discount price block from prices that callers have already resolved. It combines
 * the shared price state, an optional stock progress bar and a fixed "all discount products"
 * button.
 */
class ProductDeepDiscountPriceMapper(
    private val resManager: ResourceManager,
    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator
) {

    operator fun invoke(
        goods: Goods,
        bonus: Double,
        newPrice: BigDecimal?,
        oldPrice: BigDecimal?,
        fullPrice: BigDecimal?,
        isHasDiscount: Boolean,
        discount: Int?,
        cumulativeDiscount: CharSequence?,
        deepDiscountTimerEnd: String?,
        promocodeName: String? = null,
        promocode: String? = null,
        favoriteCategoryState: LabelItem.State?,
        onClickDeepDiscount: () -> Unit,
        onClickPromocode: ((String) -> Unit)? = null,
        onClickBonus: (() -> Unit)?
    ): DeepDiscountPrice.State {
        // Queried on each call and passed to the shared price mapper, so the price state gets the
        // basket status of these goods.
        val basketStatus = getBasketStatusInteractor.fromGoods(goods)
        // The progress bar exists only when goods.remainingCount is non-null. Otherwise
        // deliminator stays null and no bar state is built.
        return DeepDiscountPrice.State(
            "deep_discount_price_view",
            price = productPriceMapper.invoke(
                productId = goods.id,
                priceWithDiscount = newPrice,
                priceWithoutDiscount = oldPrice,
                hiddenFullPrice = fullPrice,
                discount = discount,
                hasDiscount = isHasDiscount,
                cumulativeDiscount = cumulativeDiscount,
                minWeight = goods.unitPrice?.price,
                basicUnit = goods.basicUnit,
                userBonus = bonus,
                basketStatus = basketStatus,
                promocodeName = promocodeName,
                promocode = promocode,
                onClickPromocode = onClickPromocode,
                favoriteCategoryState = favoriteCategoryState,
                onClickBonus = onClickBonus
            ),
            deliminator = goods.remainingCount?.let { remainingCount ->
                mapToProgressBar(
                    remainingCount = remainingCount.toInt(),
                    totalCount = goods.totalCount ?: 0,
                    deepDiscountTimerEnd = deepDiscountTimerEnd
                )
            },
            button = mapToButton(onClick = onClickDeepDiscount)
        )
    }

    /**
     * The title inserts the remaining count as text, so remainingCount 7 puts "7" into the
     * formatted string. endTime may be null and is passed on unchanged.
     */
    private fun mapToProgressBar(
        remainingCount: Int,
        totalCount: Int,
        deepDiscountTimerEnd: String?
    ): DeepDiscountProgressBar.State {
        return DeepDiscountProgressBar.State(
            "deep_discount_progress_bar",
            title = resManager.getFormattedString(
                R.string.deep_discount_progress_bar_title_full,
                remainingCount.toString()
            ),
            endTime = deepDiscountTimerEnd,
            remainingCount = remainingCount,
            totalCount = totalCount
        )
    }

    /**
     * Only onClick varies between calls. isAllCaps is false, so the title keeps the casing of its
     * string resource.
     */
    private fun mapToButton(onClick: () -> Unit): BigButtItem.State {
        return BigButtItem.State(
            title = resManager.getString(R.string.deep_discount_all_discount_products),
            titleTextSize = 16f,
            titleTextColor = BigButtItem.BLUE_COLOR,
            titleFont = R.font.regular,
            backgroundResId = ru.melvilor.dmbonus.ui.R.drawable.background_light_blue_rounded_8,
            backgroundColor = BigButtItem.LIGHT_BLUE_COLOR,
            onClick = onClick,
            isAllCaps = false
        )
    }

}
