/*
 * Abstract base that adds a public CartStateRepository to CartUseCaseBase and passes the user
 * repository up to it.
 */
package ru.melvilor.dmbonus.domain.cart.base

import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

abstract class CartRepositoryBase(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
