/*
 * Holds the dispatcher and repository read by the GetSessionsUseCase.coroutine extension; it has
 * no behaviour itself.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.session.data.UserSessionRepository

class GetSessionsUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: UserSessionRepository,
)
