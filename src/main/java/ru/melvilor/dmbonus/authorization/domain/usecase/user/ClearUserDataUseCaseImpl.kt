package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.user.api.UserSelfHolder

class ClearUserDataUseCaseImpl(
    val dispatcher: CoroutineDispatcher,
    val userDataSource: UserSelfHolder,
    val authStateRepository: AuthSessionStorage,
) {

    /**
     * Resets the cached user, its version and timestamp, then clears every stored session field,
     * all on the injected dispatcher.
     */
    suspend fun load() {
        withContext(dispatcher) {
            userDataSource.let {
                // All three fields are reset under one hold of the holder's monitor, so another
                // thread locking it sees either the old state or the fully reset one.
                synchronized(it) {
                    it.user = null
                    it.version = 0
                    it.timestamp = 0L
                }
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
    fun observe() = flow { emit(load()) }
}
