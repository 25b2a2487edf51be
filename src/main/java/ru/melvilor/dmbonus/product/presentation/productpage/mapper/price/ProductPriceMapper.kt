package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import java.math.BigDecimal
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.zoo.R

class ProductPriceMapper constructor(
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Always shows the amount and lays out horizontally with the bold primary price style; only
     * showHint and isCompact have defaults, both false. unitPrice is passed as unit.
     */
    fun buildPriceState(
        id: String,
        price: BigDecimal?,
        oldPrice: BigDecimal?,
        fullPrice: BigDecimal?,
        quantity: Int?,
        isBox: Boolean,
        pricePerQuantity: CharSequence?,
        unitPrice: BigDecimal?,
        basicUnit: String?,
        amount: Double,
        goodBasketState: GoodBasketStatus,
        buttonText: String?,
        hintText: String?,
        showHint: Boolean = false,
        onPriceClick: (() -> Unit)?,
        label: LabelItem.State?,
        onBonusClick: (() -> Unit)?,
        isCompact: Boolean = false,
    ): PriceItem.State = PriceItem.State(
        id = id,
        price = price,
        oldPrice = oldPrice,
        fullPrice = fullPrice,
        quantity = quantity,
        isBox = isBox,
        unit = unitPrice,
        basicUnit = basicUnit,
        amount = amount,
        showAmount = true,
        pricePerQuantity = pricePerQuantity,
        status = goodBasketState,
        buttonText = buttonText,
        hintText = hintText,
        onPriceClick = onPriceClick,
        priceSize = R.style.Bold_100B_Primary,
        isHorizontal = true,
        label = label,
        showHint = showHint,
        onBonusClick = onBonusClick,
        isCompact = isCompact,
    )
}
