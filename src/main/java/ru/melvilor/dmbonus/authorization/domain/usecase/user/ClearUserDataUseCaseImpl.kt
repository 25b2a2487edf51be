package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCase
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.user.api.UserSelfHolder

class ClearUserDataUseCaseImpl(
    val dispatcher: CoroutineDispatcher,
    val userDataSource: UserSelfHolder,
    val authStateRepository: AuthSessionStorage,
) : ClearUserDataUseCase {

    /**
     * Resets the cached user, its version and timestamp, then clears every stored session field,
     * all on the injected dispatcher.
     */
    override suspend fun load() {
        withContext(dispatcher) {
            userDataSource.let {
                // Each setter takes the holder's monitor separately, so another thread locking it
                // may see a partly reset state.
                synchronized(it) { it.set(null) }
                synchronized(it) { it.setVersion(0) }
                synchronized(it) { it.setTimestamp(0L) }
            }
            authStateRepository.setUid(null)
            authStateRepository.setPhone(null)
            authStateRepository.setAccessToken(null)
            authStateRepository.setBonusCardSuggests(emptyList())
            authStateRepository.setCartMergeResult(null)
        }
    }

    /**
     * Cold flow that emits Unit once, after clearing finishes.
     */
    fun loadAsFlow() = flow { emit(load()) }
}
