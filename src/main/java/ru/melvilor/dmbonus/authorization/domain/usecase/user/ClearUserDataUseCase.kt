/*
 * Wipes local user state: clears every injected cache, refreshes every UserSynchronizer, awaits
 * the repository logout, then stores clearAll through setUserAuthorized.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.storage.core.StorageCache
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class ClearUserDataUseCase(
    private val userRepository: UserSelfRepository,
    caches: Set<StorageCache<*>>,
    useCases: Set<UserSynchronizer>
) {
    private val caches: Set<StorageCache<*>> = caches
    private val useCases: Set<UserSynchronizer> = useCases

    suspend fun clearUserData(clearAll: Boolean): Unit {
        for (cache in caches) {
            // Not wrapped, so a throwing clear propagates and skips the synchronizers, the logout
            // and the flag update.
            cache.clear()
        }

        // A failing use case stops the rest but does not interrupt the cleanup
        runCatching {
            for (useCase in useCases) {
                useCase.refresh()
            }
        }

        // await suspends until the Rx logout completes and rethrows its error, which leaves the
        // flag unset.
        userRepository.logoutUser().await()
        userRepository.setUserAuthorized(clearAll)
    }
}
