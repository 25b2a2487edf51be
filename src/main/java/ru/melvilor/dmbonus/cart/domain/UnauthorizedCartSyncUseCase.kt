/*
 * On each refresh, as a UserRefresher, it reads the mini cart from CartStateRepository and stores
 * it in UnauthorizedUserCartRepository, replacing any earlier value.
 */
package ru.melvilor.dmbonus.cart.domain

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository

class UnauthorizedCartSyncUseCase(
    private val unauthorizedUserCartRepository: UnauthorizedUserCartRepository,
    private val cartRepository: CartStateRepository
) : UserRefresher {
    override suspend fun refresh() {
        cartRepository.getMiniCart().let{ cart ->
            unauthorizedUserCartRepository.cartModel = cart
        }
    }
}
