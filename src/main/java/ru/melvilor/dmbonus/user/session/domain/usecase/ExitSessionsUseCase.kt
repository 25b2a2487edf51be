/*
 * Holds the dispatcher and repository that the coroutine extension reads; Params carries an
 * optional session id.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.session.data.UserSessionRepository

class ExitSessionsUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: UserSessionRepository,
) {
    class Params(val sessionId: String?)
}
