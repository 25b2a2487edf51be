package ru.melvilor.dmbonus.domain.cart.base

import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

abstract class CartUseCaseBase(
    val userRepository: UserSelfRepository
) {
    /** The user's segment that the cart's requests send (null for an anonymous user). */
    suspend fun getUserToken(): String? = userRepository.fetchUserToken()

    // Runs the block; if it fails, restores the cart state captured before it and rethrows.
    suspend fun <T> CartStateRepository.runInTransaction(
        block: suspend () -> T
    ): T {
        // If the snapshot is null, nothing is restored on failure; cancellation exceptions also
        // trigger the restore.
        val cartBeforeCommand = getCartState()
        try {
            return block()
        } catch (e: Exception) {
            cartBeforeCommand?.let { updateCartState(it) }
            throw e
        }
    }
}
