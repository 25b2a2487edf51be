/*
 * Bundles the cart state and checkout repositories, and only code in the same module can construct
 * it or read them.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository

class CartDependencies internal constructor(
    internal val cartRepository: CartStateRepository,
    internal val cartCheckoutRepository: CartRepository
)
