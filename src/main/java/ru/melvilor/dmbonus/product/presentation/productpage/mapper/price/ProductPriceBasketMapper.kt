/*
 * Holds a promocode price applier, the product price mapper and a basket status calculator as
 * private dependencies, and declares no methods.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.product.domain.PromocodePriceApplier

class ProductPriceBasketMapper(
    private val productCheckPromocodeInteractor: PromocodePriceApplier,
    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
)
