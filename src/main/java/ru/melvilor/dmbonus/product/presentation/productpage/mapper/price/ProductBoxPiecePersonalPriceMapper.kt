package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

/**
 * Builds the personal-price block for buying by the box.
 */
class ProductBoxPiecePersonalPriceMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productPersonalPriceMapper: ProductPersonalPriceMapper,
) {
    fun invoke(
        goods: Goods,
        bonus: Double,
        cumulativeDiscount: CharSequence?,
        favoriteCategoryState: LabelItem.State?,
        onClickHint: () -> Unit,
        onClickPromocode: (String) -> Unit,
        onClickBonus: (() -> Unit)?,
    ): ProductPersonalPriceItem.State {
        // The box price fills new and full price. The sale price goes in the old-price slot and
        // reaches the UI as oldPrice. The discount flag is set whenever the box has any
        // percentage, even zero.
        val productPriceModel = productCheckPromocodeInteractor(
            ProductPriceModel(
                newPrice = goods.box?.price?.price,
                oldPrice = goods.prices?.sale,
                fullPrice = goods.box?.price?.price,
                discountPrice = goods.box?.discountPercent?.toDouble(),
                isHasDiscount = goods.box?.discountPercent != null,
                isBox = goods.box != null,
            ),
            goods.promocodes?.firstOrNull(),
        )

        // baseOldPrice and basePrice are read straight from goods and skip the promocode check.
        // The box option is always shown as selected, and onClickHint is the hint tap.
        return productPersonalPriceMapper.invoke(
            goods = goods,
            bonus = bonus,
            baseOldPrice = goods.prices?.old,
            basePrice = goods.prices?.base,
            newPrice = productPriceModel.newPrice,
            oldPrice = productPriceModel.oldPrice,
            fullPrice = productPriceModel.fullPrice,
            isHasDiscount = productPriceModel.isHasDiscount,
            discount = productPriceModel.discountPrice?.toInt(),
            cumulativeDiscount = cumulativeDiscount,
            promocodeName = productPriceModel.promocodeName,
            promocode = productPriceModel.promoCode,
            favoriteCategoryState = favoriteCategoryState,
            isBoxPrice = true,
            onClickHint = onClickHint,
            onClickPromocode = onClickPromocode,
            onClickBonus = onClickBonus,
        )
    }
}
