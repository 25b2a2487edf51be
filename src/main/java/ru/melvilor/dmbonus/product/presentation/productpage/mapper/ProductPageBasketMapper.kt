package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductBoxPieceBasketMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductDeepDiscountBasketMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductOnePieceBasketMapper
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket

/**
 * Picks which basket-block mapper builds the product page state and forwards every argument to it
 * unchanged; it builds no state itself.
 */
internal class ProductPageBasketMapper(
    private val productBoxPieceBasketMapper: ProductBoxPieceBasketMapper,
    private val productOnePieceBasketMapper: ProductOnePieceBasketMapper,
    private val productDeepDiscountBasketMapper: ProductDeepDiscountBasketMapper,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
) {

    /**
     * Box-piece goods always go to the box mapper: no deep-discount check is made here, unlike the
     * one-piece path.
     */
    fun addBasketBoxPieceItem(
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
        onClickPromocode: (String?) -> Unit,
        onClickProductNotification: () -> Unit,
        isSelectedBoxState: Boolean,
    ): ProductToBasket.State {
        return productBoxPieceBasketMapper(
            goods = goods,
            isOmniAvailable = isOmniAvailable,
            cumulativeDiscount = cumulativeDiscount,
            isAllRegionInfoDateNull = isAllRegionInfoDateNull,
            onCheckAvailabilityClick = onCheckAvailabilityClick,
            onClickAdd = onClickAdd,
            onClickAddOmni = onClickAddOmni,
            onClickCount = onClickCount,
            onClickMinus = onClickMinus,
            onClickPlus = onClickPlus,
            onClickPromocode = onClickPromocode,
            onClickProductNotification = onClickProductNotification,
            isSelectedBoxState = isSelectedBoxState,
        )
    }

    /**
     * Both one-piece mappers receive the same arguments, so a new callback must be added to both
     * branches or one layout will lack it.
     */
    fun addBasketOnePieceItem(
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
        onClickPromocode: (String?) -> Unit,
        onClickProductNotification: () -> Unit,
    ): ProductToBasket.State {
        return when {
            // Deep-discount check runs first and wins over the plain one-piece mapper; the current
            // basket status for these goods is passed in, so the same goods can map differently as
            // the basket changes.
            deepDiscountInteractor.isDeepDiscountAvailable(goods, getBasketStatusInteractor.fromGoods(goods)) ->
                productDeepDiscountBasketMapper(
                    goods = goods,
                    isOmniAvailable = isOmniAvailable,
                    cumulativeDiscount = cumulativeDiscount,
                    isAllRegionInfoDateNull = isAllRegionInfoDateNull,
                    onCheckAvailabilityClick = onCheckAvailabilityClick,
                    onClickAdd = onClickAdd,
                    onClickAddOmni = onClickAddOmni,
                    onClickCount = onClickCount,
                    onClickMinus = onClickMinus,
                    onClickPlus = onClickPlus,
                    onClickPromocode = onClickPromocode,
                    onClickProductNotification = onClickProductNotification,
                )
            else ->
                productOnePieceBasketMapper(
                    goods = goods,
                    isOmniAvailable = isOmniAvailable,
                    cumulativeDiscount = cumulativeDiscount,
                    isAllRegionInfoDateNull = isAllRegionInfoDateNull,
                    onCheckAvailabilityClick = onCheckAvailabilityClick,
                    onClickAdd = onClickAdd,
                    onClickAddOmni = onClickAddOmni,
                    onClickCount = onClickCount,
                    onClickMinus = onClickMinus,
                    onClickPlus = onClickPlus,
                    onClickProductNotification = onClickProductNotification,
                    onClickPromocode = onClickPromocode,
                )
        }

    }

}
