/*
 * Builds the personal price item for a product card. It first reads the goods' basket status, then
 * hands the inner price block to ProductPriceMapper, and finally wraps that block with the base
 * prices and a feature flag. The flag is read once, when the mapper is constructed. Calls need no
 * particular order, and the flag is the only state the mapper keeps between them.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

/**
 * The feature flag manager is used only during construction and is not stored. The two other
 * dependencies are kept for each call.
 */
class ProductPersonalPriceMapper constructor(
    feature: FeatureFlagManager,

    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
) {

    /**
     * This is read once, when the mapper is created, so changing PersonalPricesSegment later does
     * not affect an existing instance. The same value goes into every State this instance returns.
     */
    private val personalPricesEnabled = feature.isEnabled(FeatureFlag.PersonalPricesSegment)

    /**
     * Builds the personal price block: the outer state shows baseOldPrice and basePrice, while the
     * inner price block is built from the other three prices.
     */
    operator fun invoke(
        goods: Goods,
        bonus: Double,
        baseOldPrice: BigDecimal?,
        basePrice: BigDecimal?,
        newPrice: BigDecimal?,
        oldPrice: BigDecimal?,
        fullPrice: BigDecimal?,
        isHasDiscount: Boolean,
        discount: Int?,
        cumulativeDiscount: CharSequence?,
        promocodeName: String?,
        promocode: String?,
        favoriteCategoryState: LabelItem.State?,
        isBoxPrice: Boolean = false,
        onClickHint: () -> Unit,
        onClickPromocode: ((String) -> Unit)?,
        onClickBonus: (() -> Unit)?,
    ): ProductPersonalPriceItem.State {
        // The basket status is worked out from the goods on every call rather than taken from the
        // caller, so it reflects the calculator's view at the moment of the call.
        val status = getBasketStatusInteractor.fromGoods(goods)

        // The parameters are renamed on the way in. newPrice becomes priceWithDiscount, oldPrice
        // becomes priceWithoutDiscount and fullPrice becomes hiddenFullPrice. The goods' unit
        // price and basic unit fill minWeight and basicUnit. isHasDiscount goes both to this inner
        // block and to the outer state.
        val priceState = productPriceMapper.invoke(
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
            basketStatus = status,
            promocodeName = promocodeName,
            promocode = promocode,
            isBoxPrice = isBoxPrice,
            onClickPromocode = onClickPromocode,
            favoriteCategoryState = favoriteCategoryState,
            onClickBonus = onClickBonus,
        )

        // Arguments are positional; reordering the State constructor parameters would silently
        // swap baseOldPrice and basePrice, both BigDecimal.
        return ProductPersonalPriceItem.State(goods.id, baseOldPrice, basePrice, isHasDiscount, priceState, personalPricesEnabled, onClickHint)
    }
}
