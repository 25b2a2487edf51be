/*
 * Keeps both the cart state repository and the checkout cart repository as private fields and
 * passes the user repository to the base class; it declares no methods that read them.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartWithCheckoutUseCase(
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
