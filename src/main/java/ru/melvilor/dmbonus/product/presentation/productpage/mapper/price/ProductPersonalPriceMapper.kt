package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class ProductPersonalPriceMapper constructor(
    feature: FeatureFlagManager,

    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
) {

    /**
     * Read once when the mapper is built, so a flag change reaches only mappers created
     * afterwards.
     */
    private val personalPricesEnabled = feature.isEnabled(FeatureFlag.PersonalPricesSegment)

    /**
     * Builds the personal price block: the outer state shows price and oldPrice, while the inner
     * price block is built from the other three prices.
     */
    internal fun buildPersonalPriceState(
        goods: Goods,
        amount: Double,
        price: BigDecimal?,
        oldPrice: BigDecimal?,
        fullPrice: BigDecimal?,
        discountPrice: BigDecimal?,
        bonusPrice: BigDecimal?,
        isBox: Boolean,
        quantity: Int?,
        pricePerQuantity: CharSequence?,
        pricePerQuantityIsEnough: String?,
        hintText: String?,
        label: LabelItem.State?,
        showHint: Boolean,
        onClickHint: () -> Unit,
        onPriceClick: (() -> Unit)?,
        onBonusClick: (() -> Unit)?,
    ): ProductPersonalPriceItem.State {
        // Basket status is derived from goods on every call, so it reflects the goods passed in,
        // not a cached value.
        val status = getBasketStatusInteractor.fromGoods(goods)

        val id = goods.id
        // Prices shift one slot here: fullPrice becomes the shown price, discountPrice the old
        // price and bonusPrice the full price. Keep this order when changing either side.
        val priceState = productPriceMapper.buildPriceState(
            id = goods.id,
            price = fullPrice,
            oldPrice = discountPrice,
            fullPrice = bonusPrice,
            quantity = quantity,
            isBox = isBox,
            pricePerQuantity = pricePerQuantity,
            unitPrice = goods.unitPrice?.price,
            basicUnit = goods.basicUnit,
            amount = amount,
            goodBasketState = status,
            buttonText = pricePerQuantityIsEnough,
            hintText = hintText,
            showHint = showHint,
            onPriceClick = onPriceClick,
            label = label,
            onBonusClick = onBonusClick,
        )

        // Arguments are positional; reordering the State constructor parameters would silently
        // swap price and oldPrice, both BigDecimal.
        return ProductPersonalPriceItem.State(id, price, oldPrice, isBox, priceState, personalPricesEnabled, onClickHint)
    }
}
