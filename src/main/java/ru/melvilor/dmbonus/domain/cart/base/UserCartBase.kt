/*
 * Abstract CartUseCaseBase subclass that adds no members of its own.
 */
package ru.melvilor.dmbonus.domain.cart.base

import ru.melvilor.dmbonus.user.api.UserSelfRepository

abstract class UserCartBase(
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
