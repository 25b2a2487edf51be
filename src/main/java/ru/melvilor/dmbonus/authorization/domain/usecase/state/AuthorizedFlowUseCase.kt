package ru.melvilor.dmbonus.authorization.domain.usecase.state

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class AuthorizedFlowUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val authorizationStateRepository: AuthSessionStorage
) {
    /**
     * The session's StateFlow as it is: flowOn would have no effect on it.
     */
    fun authorizedFlow() = authorizationStateRepository.observeSession()
}
