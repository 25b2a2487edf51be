/*
 * Produces the standard price row for a product sold as a single piece. The item's sale and old
 * prices go through ProductCheckPromocodeInteractor with the first promocode. That result is
 * passed to ProductPriceMapper along with the basket status, unit price and basic unit read from
 * goods. ProductDeepDiscountPriceMapper uses the same ProductPriceMapper for its price row.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class ProductOnePiecePriceMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator
) {

    /**
     * onClickPromocode is nullable here, unlike in the other single-piece mappers, and is
     * forwarded as it is.
     */
    operator fun invoke(
        goods: Goods,
        bonus: Double,
        cumulativeDiscount: CharSequence?,
        favoriteCategoryState: LabelItem.State?,
        onClickPromocode: ((String) -> Unit)?,
        onClickBonus: (() -> Unit)?
    ): PriceItem.State {
        // Basket status is derived from goods alone and does not depend on the promocode result.
        val basketStatus = getBasketStatusInteractor.fromGoods(goods)
        // The inputs match the personal-price mapper: the sale price sits in the first and third
        // positions, and the discount flag comes from goods.hasDiscount.
        val productObject = ProductPriceModel(
            goods.prices?.sale,
            goods.prices?.old,
            goods.prices?.sale,
            goods.discountPercentage?.toDouble(),
            goods.hasDiscount
        )
        val promocode = goods.promocodes?.firstOrNull()
        val promocodeObject = productCheckPromocodeInteractor(productObject, promocode)
        return productPriceMapper.invoke(
            productId = goods.id,
            priceWithDiscount = promocodeObject.newPrice,
            priceWithoutDiscount = promocodeObject.oldPrice,
            hiddenFullPrice = promocodeObject.fullPrice,
            discount = promocodeObject.discountPrice?.toInt(),
            hasDiscount = promocodeObject.isHasDiscount,
            cumulativeDiscount = cumulativeDiscount,
            minWeight = goods.unitPrice?.price,
            basicUnit = goods.basicUnit,
            userBonus = bonus,
            basketStatus = basketStatus,
            promocodeName = promocodeObject.promocodeName,
            promocode = promocodeObject.promoCode,
            onClickPromocode = onClickPromocode,
            favoriteCategoryState = favoriteCategoryState,
            onClickBonus = onClickBonus
        )
    }

}
