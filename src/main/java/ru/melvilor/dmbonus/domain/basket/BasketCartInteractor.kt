/*
 * Exposes the cart state repository and the basket loyalty-card interactor as public properties;
 * the two mapper constructor parameters are accepted but not kept.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository

class BasketCartInteractor(
    cartBackwardCompatibilityMapper: CartResponseMapper,
    cerCartBonusCardMapper: BonusCardMapper,
    val cartRepository: CartStateRepository,
    val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
)
