/*
 * Exposes a cart state repository, through which ApplyPromocodeUseCase reads delivery items.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository

class GetAppliedPromocodeInteractor(
    val cartRepository: CartStateRepository,
)
