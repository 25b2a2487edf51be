/*
 * Exposes the cart state repository and passes the user repository to CartUseCaseBase, adding no
 * behaviour of its own.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartDataSource(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
