package ru.melvilor.dmbonus.authorization.domain.usecase.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class AuthorizedFlowUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val authorizationStateRepository: AuthSessionStorage
) {
    /**
     * flowOn moves upstream session observation to the dispatcher, while collectors keep their own
     * context.
     */
    fun authorizedFlow() = authorizationStateRepository.observeSession().flowOn(dispatcher)
}
