/*
 * Adapts a user-self source to coroutines: loadUser awaits its RxJava Single on the injected
 * dispatcher, and observeUser wraps one such load in a Flow.
 */
package ru.melvilor.dmbonus.domain.usersself

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class UsersSelfRepository(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: UserSelfRepository
) {

    fun observeUser(): Flow<UserSelf> {
        // The flow is cold, so each collection starts its own load and emits once.
        return flow {
            emit(loadUser())
        }
    }

    suspend fun loadUser(): UserSelf {
        return withContext(dispatcher) {
            userRepository.getUserSelfSingle().await()
        }
    }
}
