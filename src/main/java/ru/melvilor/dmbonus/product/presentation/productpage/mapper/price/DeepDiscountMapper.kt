/*
 * Holds a promocode price applier and a product price state mapper as private dependencies, and
 * declares no methods.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.product.domain.PromocodePriceApplier

class DeepDiscountMapper constructor(
    private val productCheckPromocodeInteractor: PromocodePriceApplier,
    private val productDeepDiscountMapper: ProductPriceStateMapper,
)
