/*
 * Groups the three basket mappers, the deep-discount interactor and the basket-status calculator
 * into one object, so they can be handed over as a single constructor argument. It holds no logic,
 * and each property is exposed exactly as it was given.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.PromocodeCheckBasketFactory
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.PromocodeCheckBasketHolder
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.PromocodeCheckBasketProvider

class ProductBasketDependencies(
    val productBoxPieceBasketMapper: PromocodeCheckBasketHolder,
    val productOnePieceBasketMapper: PromocodeCheckBasketProvider,
    val productDeepDiscountBasketMapper: PromocodeCheckBasketFactory,
    val deepDiscountInteractor: DeepDiscountInteractor,
    val getBasketStatusInteractor: GoodBasketStatusCalculator,
)
