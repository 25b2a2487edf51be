/*
 * Prepares deep-discount prices for a product sold as a single piece and hands them to
 * ProductDeepDiscountPriceMapper. The item's deep-discount prices go into a ProductPriceModel.
 * ProductCheckPromocodeInteractor then adjusts that model against the item's first promocode. The
 * adjusted prices, discount and promocode fields become the arguments of the deep-discount mapper.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.uikit.label.LabelItem

class ProductOnePieceDeepDiscountPriceMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productDeepDiscountMapper: ProductDeepDiscountPriceMapper,
) {

    operator fun invoke(
        goods: Goods,
        bonus: Double,
        cumulativeDiscount: CharSequence?,
        deepDiscountTimerEnd: String?,
        favoriteCategoryState: LabelItem.State?,
        onClickDeepDiscount: () -> Unit,
        onClickPromocode: ((String) -> Unit),
        onClickBonus: (() -> Unit)?
    ): DeepDiscountPrice.State {
        // The deep-discount price fills both the first and the third position. The discount flag
        // comes from discountPercentage alone: 15 gives 15.0 and true, while 0 gives false, and
        // null gives false with the percentage left null.
        val productObject = ProductPriceModel(
            goods.deepDiscountPrice?.price,
            goods.deepDiscountOldPrice?.price,
            goods.deepDiscountPrice?.price,
            goods.discountPercentage?.toDouble(),
            (goods.discountPercentage ?: 0) > 0,
        )
        // Only the first promocode is considered, and a null or empty list yields null.
        val promocode = goods.promocodes?.firstOrNull()
        val promocodeObject = productCheckPromocodeInteractor(productObject, promocode)
        // onClickPromocode is non-null here, unlike in the delegate, where it is optional.
        return productDeepDiscountMapper.invoke(
            goods = goods,
            bonus = bonus,
            newPrice = promocodeObject.newPrice,
            oldPrice = promocodeObject.oldPrice,
            fullPrice = promocodeObject.fullPrice,
            isHasDiscount = promocodeObject.isHasDiscount,
            discount = promocodeObject.discountPrice?.toInt(),
            cumulativeDiscount = cumulativeDiscount,
            deepDiscountTimerEnd = deepDiscountTimerEnd,
            promocodeName = promocodeObject.promocodeName,
            promocode = promocodeObject.promoCode,
            favoriteCategoryState = favoriteCategoryState,
            onClickDeepDiscount = onClickDeepDiscount,
            onClickPromocode = onClickPromocode,
            onClickBonus = onClickBonus
        )
    }

}
