/*
 * Groups the cart response mapper and the last applied promo code store into one constructor
 * argument.
 */
package ru.melvilor.dmbonus.productdelegate.mappers

import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper

class CartCompatMapperDependencies(
    val backwardCompatibilityMapper: CartResponseMapper,
    val basketPromoInteractor: LastAppliedPromoCodeStore
)
