/*
 * Builds the personal-price item for a product sold as a single piece. The item's regular sale and
 * old prices feed a ProductPriceModel, and ProductCheckPromocodeInteractor applies the first
 * promocode to it. ProductPersonalPriceMapper then receives both the adjusted result and the
 * item's unadjusted prices.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class ProductOnePiecePersonalPriceMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productPersonalPriceMapper: ProductPersonalPriceMapper,
) {

    operator fun invoke(
        goods: Goods,
        bonus: Double,
        cumulativeDiscount: CharSequence?,
        favoriteCategoryState: LabelItem.State?,
        onClickHint: () -> Unit,
        onClickPromocode: ((String) -> Unit),
        onClickBonus: (() -> Unit)?
    ): ProductPersonalPriceItem.State {
        // The sale price fills the first and the third position. Unlike the deep-discount variant,
        // the discount flag is taken from goods.hasDiscount rather than derived from the
        // percentage.
        val productObject = ProductPriceModel(
            goods.prices?.sale,
            goods.prices?.old,
            goods.prices?.sale,
            goods.discountPercentage?.toDouble(),
            goods.hasDiscount
        )
        // A null or empty promocode list gives null, so the interactor receives null.
        val promocode = goods.promocodes?.firstOrNull()
        val promocodeObject = productCheckPromocodeInteractor(productObject, promocode)
        // baseOldPrice and basePrice skip the promocode step and come straight from goods.prices.
        // They keep the item's own values even when a promocode changes the other prices.
        return productPersonalPriceMapper.invoke(
            goods = goods,
            bonus = bonus,
            baseOldPrice = goods.prices?.old,
            basePrice = goods.prices?.base,
            newPrice = promocodeObject.newPrice,
            oldPrice = promocodeObject.oldPrice,
            fullPrice = promocodeObject.fullPrice,
            isHasDiscount = promocodeObject.isHasDiscount,
            discount = promocodeObject.discountPrice?.toInt(),
            cumulativeDiscount = cumulativeDiscount,
            promocodeName = promocodeObject.promocodeName,
            promocode = promocodeObject.promoCode,
            favoriteCategoryState = favoriteCategoryState,
            onClickHint = onClickHint,
            onClickPromocode = onClickPromocode,
            onClickBonus = onClickBonus
        )
    }

}
