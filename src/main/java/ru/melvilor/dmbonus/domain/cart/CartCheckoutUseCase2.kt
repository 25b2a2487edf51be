/*
 * Holds a cart repository and a resource provider as public properties for callers to use, and
 * passes the user repository on to the shared base class.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The mapper parameter is not stored, because it has no val.
 */
class CartCheckoutUseCase2(
    val cartCheckoutRepository: CartRepository,
    cartCheckoutBackwardCompatibilityMapper: CartCheckoutBackwardCompatibilityMapper,
    val resourceManager: ResourceProvider,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository)
