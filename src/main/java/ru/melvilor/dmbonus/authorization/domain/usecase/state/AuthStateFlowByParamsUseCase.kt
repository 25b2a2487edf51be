/*
 * Wraps saving an authorization reason into AuthSessionStorage as a cold Flow, and does the write
 * on the injected dispatcher.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationReasonHolder
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class AuthStateFlowByParamsUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val authorizationStateRepository: AuthSessionStorage
) {

    // Stores the reason on the dispatcher, then signals completion downstream.
    fun observeAuthStateBy(parameters: AuthorizationReasonHolder): Flow<Unit> = flow {
        // emit stays outside withContext so it runs in the collector's context, as flow builders
        // require. Each collection repeats the write and emits exactly one Unit.
        emit(withContext(dispatcher) {
            authorizationStateRepository.setAuthorizationReason(parameters.reason)
        })
    }
}
