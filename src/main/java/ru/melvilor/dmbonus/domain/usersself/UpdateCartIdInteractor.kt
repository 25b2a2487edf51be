package ru.melvilor.dmbonus.domain.usersself

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * A cart id in a request may have expired (the store gave the user a new cart). Reloads the user
 * and gives the request's URL with the new id of the cart of the same role.
 */
class UpdateCartIdInteractor(private val userRepository: UserSelfRepository) {

    /** Null when the URL holds none of the user's cart ids or no id changed. */
    suspend fun updateCartId(oldUrl: String): String? = runCatching {
        val oldCarts = userRepository.getUserSelfSuspend().carts
        val newCarts = userRepository.getUserSelfSingleCached().await().carts
        oldCarts.firstNotNullOfOrNull { old ->
            val newId = newCarts.firstOrNull { it.role == old.role }?.id
            if (newId != null && newId != old.id && oldUrl.contains(old.id)) oldUrl.replace(old.id, newId) else null
        }
    }.getOrNull()
}
