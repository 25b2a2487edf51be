/*
 * Signs the user out and resets local state in a fixed order: it awaits the repository logout,
 * then the cached self-user request, then clears every cache and refreshes every UserRefresher. It
 * ends by writing the session flag and removing a stored profile entry.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.domain.storage.core.StorageCache
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class UserLogoutUseCase(
    private val userRepository: UserSelfRepository,
    private val authStateRepository: AuthSessionStorage,
    caches: Set<StorageCache<*>>,
    useCases: Set<UserRefresher>,
    private val dmPreferences: AppPreferences
) {

    private val caches: Set<StorageCache<*>> = caches
    private val useCases: Set<UserRefresher> = useCases

    suspend fun logout() {
        userRepository.logoutUser().await()
        // The result is discarded and only completion matters; an error here aborts every step
        // after it.
        userRepository.getUserSelfSingleCached().await()

        for (cache in caches) {
            cache.clear()
        }

        // A failing use case stops the rest but does not interrupt the logout
        runCatching {
            for (useCase in useCases) {
                useCase.refresh()
            }
        }

        authStateRepository.setLoggedIn(true)
        // Runs last, so any earlier failure leaves this preference entry in place.
        dmPreferences.remove("profile_simple_data")
    }

}
