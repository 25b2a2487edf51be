/*
 * Maps one product's raw prices, discount, bonus, basket status and promocode data into the
 * PriceItem view state. It is a pure mapping with no state of its own beyond the injected build
 * config provider.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import java.math.BigDecimal
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

/**
 * Inputs are renamed onto PriceItem fields: priceWithDiscount to newPrice, hiddenFullPrice to
 * fullPrice and minWeight to unitPrice. allowBonusesDisplay is always set to true. For a promocode
 * "SALE" and a callback f, the tap becomes a no-argument lambda that calls f("SALE"). If either
 * the promocode or the callback is null, onClickPromocode is null.
 */
class ProductPriceMapper constructor(
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * The price block of the product card. The promocode tap hands on the promocode itself, and
     * only when there is one. Bonuses show as the view allows (a positive bonus only).
     */
    operator fun invoke(
        productId: String,
        priceWithDiscount: BigDecimal?,
        priceWithoutDiscount: BigDecimal?,
        hiddenFullPrice: BigDecimal?,
        discount: Int?,
        hasDiscount: Boolean,
        cumulativeDiscount: CharSequence?,
        minWeight: BigDecimal?,
        basicUnit: String?,
        userBonus: Double,
        basketStatus: GoodBasketStatus,
        promocodeName: String?,
        promocode: String?,
        isBoxPrice: Boolean = false,
        onClickPromocode: ((String) -> Unit)?,
        favoriteCategoryState: LabelItem.State?,
        onClickBonus: (() -> Unit)?,
    ): PriceItem.State = PriceItem.State(
        id = productId,
        newPrice = priceWithDiscount,
        oldPrice = priceWithoutDiscount,
        fullPrice = hiddenFullPrice,
        discount = discount,
        isHasDiscount = hasDiscount,
        unitPrice = minWeight,
        basicUnit = basicUnit,
        bonus = userBonus,
        allowBonusesDisplay = true,
        cumulativeDiscount = cumulativeDiscount,
        goodBasketState = basketStatus,
        promocodeName = promocodeName,
        promocode = promocode,
        onClickPromocode = promocode?.let { code -> onClickPromocode?.let { { it(code) } } },
        favoriteCategoryState = favoriteCategoryState,
        isBoxPrice = isBoxPrice,
        onClickBonus = onClickBonus,
    )
}
