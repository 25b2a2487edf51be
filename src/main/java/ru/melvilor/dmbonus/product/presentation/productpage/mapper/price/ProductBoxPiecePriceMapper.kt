package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

/**
 * Builds the price block for buying by the box, including the current basket status of the goods.
 */
class ProductBoxPiecePriceMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
) {
    fun invoke(
        goods: Goods,
        bonus: Double,
        cumulativeDiscount: CharSequence?,
        favoriteCategoryState: LabelItem.State?,
        onClickPromocode: (String) -> Unit,
        onClickBonus: (() -> Unit)?,
    ): PriceItem.State {
        val basketStatus = getBasketStatusInteractor.fromGoods(goods)

        // Falls back to the sale price when no old price is given. It is null only when both are
        // missing.
        val priceOld = goods.prices?.old ?: goods.prices?.sale
        // Total box discount takes precedence when positive, otherwise the plain box discount is used
        val discount = (goods.box?.totalDiscountPercent?.toDouble() ?: 0.0).takeIf { it > 0.0 }
            ?: goods.box?.discountPercent?.toDouble()
        // If neither box percentage yields a value, discount is null and isHasDiscount starts as
        // false.
        val productPriceModel = productCheckPromocodeInteractor(
            ProductPriceModel(
                newPrice = goods.box?.price?.price,
                oldPrice = priceOld,
                fullPrice = goods.box?.price?.price,
                discountPrice = discount,
                isHasDiscount = discount != null,
                isNotAvailable = goods.box != null,
            ),
            goods.promocodes?.firstOrNull(),
        )

        // The interactor's oldPrice slot (old or sale price) becomes priceWithPromo, and its
        // fullPrice slot (box price) becomes priceOld. The discount is cut toward zero by toInt.
        // Bonus is passed on as personalDiscount.
        return productPriceMapper.invoke(
            goodsId = goods.id,
            priceNew = productPriceModel.newPrice,
            priceWithPromo = productPriceModel.oldPrice,
            priceOld = productPriceModel.fullPrice,
            discountPrice = productPriceModel.discountPrice?.toInt(),
            isHasDiscount = productPriceModel.isHasDiscount,
            cumulativeDiscount = cumulativeDiscount,
            basicUnitPrice = goods.unitPrice?.price,
            basicUnit = goods.basicUnit,
            personalDiscount = bonus,
            basketStatus = basketStatus,
            promocodeName = productPriceModel.promocodeName,
            promoCode = productPriceModel.promoCode,
            isSelected = true,
            onClickPromocode = onClickPromocode,
            favoriteCategoryState = favoriteCategoryState,
            onClickBonus = onClickBonus,
        )
    }
}
