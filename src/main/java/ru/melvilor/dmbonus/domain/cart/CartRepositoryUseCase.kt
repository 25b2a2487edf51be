/*
 * Exposes a cart state repository as a public property and passes the user repository to the
 * shared base class, with no methods of its own.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartRepositoryUseCase(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
