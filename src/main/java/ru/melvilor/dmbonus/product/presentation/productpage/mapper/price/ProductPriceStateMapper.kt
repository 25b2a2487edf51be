/*
 * Holds a resource provider, the product price mapper and a basket status calculator as private
 * dependencies, and has no methods.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProductPriceStateMapper constructor(
    private val resManager: ResourceProvider,
    private val productPriceMapper: ProductPriceMapper,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
)
