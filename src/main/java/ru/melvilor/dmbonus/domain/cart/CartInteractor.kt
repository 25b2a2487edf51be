/*
 * Binds a CartStateRepository and the user repository to CartUseCaseBase; the class body declares
 * no methods.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartInteractor(
    private val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
