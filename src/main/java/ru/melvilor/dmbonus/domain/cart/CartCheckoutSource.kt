/*
 * Exposes the cart state repository and the checkout repository as public fields next to the base
 * user repository, so lambdas such as CartSelectionLambda can reach them.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutSource(
    val cartRepository: CartStateRepository,
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(
    userRepository
)
