/*
 * Holds a CartStateRepository and a CartRepository as public properties and passes the
 * UserSelfRepository on to CartUseCaseBase, declaring no members of its own.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutUseCase3(
    val cartRepository: CartStateRepository,
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
