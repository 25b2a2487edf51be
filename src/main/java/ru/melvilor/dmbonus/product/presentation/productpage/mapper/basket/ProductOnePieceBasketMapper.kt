/*
 * Builds the basket-button state for a product bought by the single piece. Prices come from the
 * regular sale and old prices of the goods. These are run through ProductCheckPromocodeInteractor
 * with the first promocode, if any. The resulting model, plus the caller's callbacks, then goes to
 * ProductBasketMapper.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket

class ProductOnePieceBasketMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productBasketMapper: ProductBasketMapper,
) {
    /**
     * The parameter order differs from the deep-discount mapper, since onClickProductNotification
     * comes before onClickPromocode here. Positional call sites must follow this order.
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
        onClickProductNotification: () -> Unit,
        onClickPromocode: (String) -> Unit,
    ): ProductToBasket.State {
        // New and full price both use the sale price. Unlike the deep-discount case, the flag is
        // copied from goods.hasDiscount and is not derived from the percentage. It can therefore
        // be true while discountPrice is null, or false with a percentage present.
        val productPriceModel = productCheckPromocodeInteractor(
            ProductPriceModel(
                newPrice = goods.prices?.sale,
                oldPrice = goods.prices?.old,
                fullPrice = goods.prices?.sale,
                discountPrice = goods.discountPercentage?.toDouble(),
                isHasDiscount = goods.hasDiscount,
            ),
            goods.promocodes?.firstOrNull(),
        )

        // The interactor's fullPrice is dropped. The discount is truncated by toInt, so 9.9
        // becomes 9.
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
