/*
 * Wipes local user data on sign-out: on the injected dispatcher it empties every injected
 * StorageCache, refreshes every UserSynchronizer, and then stores the given flag as the user's
 * authorized state in UserSelfRepository.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase.exit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.storage.core.StorageCache
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class SessionClearDataUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val repository: UserSelfRepository,
    private val caches: Set<@JvmSuppressWildcards StorageCache<*>>,
    private val useCases: Set<@JvmSuppressWildcards UserSynchronizer>
) {
    class ExitParams(val value: Boolean)

    suspend fun execute(
        params: ExitParams
    ) {
        withContext(dispatcher) {
            caches.forEach { it.clear() }
            useCases.forEach { it.refresh() }
            // This runs last, after every cache and synchronizer has finished, and stores
            // ExitParams.value unchanged.
            repository.setUserAuthorized(params.value)
        }
    }
}
