/*
 * Builds the basket-button state for the deep-discount offer of a product. It fills a
 * ProductPriceModel from the deep-discount prices and the discount percentage of the goods. It
 * passes that model to ProductCheckPromocodeInteractor together with the first promocode, if any.
 * The returned model's prices, discount, flag and promocode name then go to ProductBasketMapper
 * along with the caller's click callbacks, which are forwarded untouched.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket

class ProductDeepDiscountBasketMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productBasketMapper: ProductBasketMapper,
) {
    /**
     * Declared as an operator, so callers can write mapper(...). Every callback is passed straight
     * through to ProductBasketMapper.
     */
    operator fun invoke(
        goods: Goods,
        isOmniAvailable: Boolean,
        cumulativeDiscount: CharSequence?,
        isAllRegionInfoDateNull: Boolean,
        onCheckAvailabilityClick: () -> Unit,
        onClickAdd: () -> Unit,
        onClickAddOmni: () -> Unit,
        onClickCount: () -> Unit,
        onClickMinus: () -> Unit,
        onClickPlus: () -> Unit,
        onClickPromocode: (String) -> Unit,
        onClickProductNotification: () -> Unit,
    ): ProductToBasket.State {
        // New and full price both take the deep-discount price. The discount flag is true only for
        // a positive percentage, so null or 0 gives false and 15 gives true with discountPrice
        // 15.0. firstOrNull yields null for a missing or empty promocode list.
        val productPriceModel = productCheckPromocodeInteractor(
            ProductPriceModel(
                newPrice = goods.deepDiscountPrice?.price,
                oldPrice = goods.deepDiscountOldPrice?.price,
                fullPrice = goods.deepDiscountPrice?.price,
                discountPrice = goods.discountPercentage?.toDouble(),
                isHasDiscount = (goods.discountPercentage ?: 0) > 0,
            ),
            goods.promocodes?.firstOrNull(),
        )

        // Only the interactor's output feeds the prices here; its fullPrice is not forwarded.
        // toInt cuts the discount toward zero, so 12.7 becomes 12.
        return productBasketMapper.invoke(
            goods = goods,
            priceNew = productPriceModel.newPrice,
            priceOld = productPriceModel.oldPrice,
            discountPrice = productPriceModel.discountPrice?.toInt(),
            isHasDiscount = productPriceModel.isHasDiscount,
            cumulativeDiscount = cumulativeDiscount,
            isAllRegionInfoDateNull = isAllRegionInfoDateNull,
            isOmniAvailable = isOmniAvailable,
            promocodeName = productPriceModel.promocodeName,
            onClickProductNotification = onClickProductNotification,
            onCheckAvailabilityClick = onCheckAvailabilityClick,
            onClickAdd = onClickAdd,
            onClickAddOmni = onClickAddOmni,
            onClickCount = onClickCount,
            onClickMinus = onClickMinus,
            onClickPlus = onClickPlus,
            onClickPromocode = onClickPromocode,
        )
    }
}
