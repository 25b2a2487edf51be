/*
 * Clears the local session of a user who is still authorized after the server reports an empty
 * session. Each call takes a shared mutex and checks authorization. Only if the user is authorized
 * does it log a critical monitoring message with the URL, mark the user unauthorized and run the
 * loader. Because the check runs inside the lock, concurrent callers go one at a time, and each
 * re-checks the state left by the previous one.
 */
package ru.melvilor.dmbonus.network.interceptor.session.delegate

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationChecker
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationRequester
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserLoader

/**
 * Resets the local session of an authorized user and reports it to monitoring
 */
internal class ResetSessionDelegate(
    private val isAuthorizedUseCase: AuthorizationChecker,
    private val updateStateUseCase: AuthorizationRequester,
    private val clearDataUseCase: UserLoader,
    private val tracker: MonitoringApi
) {

    data class Parameters(val url: String)

    private val mutex: Mutex = Mutex()

    suspend fun execute(parameters: Parameters) {
        mutex.withLock {
            // When no user is authorized, nothing is logged or cleared.
            if (isAuthorizedUseCase.execute()) {
                requestSendEvent(parameters)
                requestClearSession()
            }
        }
    }

    /**
     * Get rid of the local session
     */
    private suspend fun requestClearSession() {
        updateStateUseCase.request(AuthorizationRequester.RequestParams(authorized = false))

        clearDataUseCase.load()
    }

    private fun requestSendEvent(parameters: Parameters) {
        val message = LogMessage.NormalMessage(
            name = DEFAULT_NAME,
            text = "url: ${parameters.url}",
            importance = LogMessage.MessageImportance.CRITICAL
        )

        // This message is sent before clearing, so the event is recorded even if clearing later
        // throws.
        tracker.sendMessage(message = message)
    }

    private companion object {
        const val DEFAULT_NAME = "empty_session"
    }

}
