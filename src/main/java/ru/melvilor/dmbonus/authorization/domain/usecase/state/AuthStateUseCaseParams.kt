/*
 * Exposes the stored phone number as a one-value cold Flow, reading it from AuthSessionStorage on
 * the injected dispatcher.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class AuthStateUseCaseParams(
    private val dispatcher: CoroutineDispatcher,
    private val authStateRepository: AuthSessionStorage
) {

    fun observePhone(): Flow<String> = flow {
        // orEmpty maps a null phone to "", so collectors never receive null.
        val phone = withContext(dispatcher) { authStateRepository.getPhone().orEmpty() }
        emit(phone)
    }
}
