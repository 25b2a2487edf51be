package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.domain.ProductCheckPromocodeInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket

class ProductBoxPieceBasketMapper(
    private val productCheckPromocodeInteractor: ProductCheckPromocodeInteractor,
    private val productBasketMapper: ProductBasketMapper
) {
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
        isSelectedBoxState: Boolean,
    ): ProductToBasket.State {
        // The old price falls back to the sale price when there is no old price. It is null when
        // the good has no prices.
        val oldValue: BigDecimal? = goods.prices?.run { old ?: sale }
        // A positive total box discount wins, otherwise the plain box discount is used
        val discount: Double? = (goods.box?.totalDiscountPercent?.toDouble() ?: 0.0).takeIf { it > 0 } ?: goods.box?.discountPercent?.toDouble()
        // In box mode the box price fills both price slots. isHasDiscount is true whenever any
        // discount value exists, even a plain discount of 0.
        val priceModel: ProductPriceModel = if (isSelectedBoxState) {
            ProductPriceModel(
                goods.box?.price?.price,
                oldValue,
                goods.box?.price?.price,
                discount,
                discount != null,
                isBox71 = goods.box != null
            )
        } else {
            // In piece mode the good's own sale and old prices and its discount flag are used, and
            // isBox71 keeps its default.
            ProductPriceModel(
                goods.prices?.sale,
                goods.prices?.old,
                goods.prices?.sale,
                goods.discountPercentage?.toDouble(),
                goods.hasDiscount,
            )
        }
        // Only the first promocode is checked. The returned model replaces every price value
        // passed on below.
        val model: ProductPriceModel = productCheckPromocodeInteractor.invoke(priceModel, goods.promocodes?.firstOrNull())
        // The discount is cut to an int, so the fraction is dropped: 12.7 becomes 12.
        return productBasketMapper.invoke(
            goods = goods,
            price = model.newPrice,
            oldPrice = model.oldPrice,
            discount = model.discountPrice?.toInt(),
            isHasDiscount = model.isHasDiscount,
            cumulativeDiscount = cumulativeDiscount,
            isAllRegionInfoDateNull = isAllRegionInfoDateNull,
            isOmniAvailable = isOmniAvailable,
            promocode = model.promocodeName,
            onCheckAvailabilityClick = onCheckAvailabilityClick,
            onClickAdd = onClickAdd,
            onClickAddOmni = onClickAddOmni,
            onClickCount = onClickCount,
            onClickMinus = onClickMinus,
            onClickPlus = onClickPlus,
            onClickPromocode = onClickPromocode,
            onClickProductNotification = onClickProductNotification
        )
    }
}
