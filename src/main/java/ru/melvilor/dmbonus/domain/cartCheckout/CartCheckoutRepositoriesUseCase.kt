/*
 * Exposes a CartStateRepository and a CartRepository as read-only properties, while the
 * UserSelfRepository goes only to the CartUseCaseBase constructor and is not kept as a property
 * here.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutRepositoriesUseCase(
    val cartRepository: CartStateRepository,
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
