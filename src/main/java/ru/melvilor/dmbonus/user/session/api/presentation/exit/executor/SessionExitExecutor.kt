/*
 * Contract for ending the sessions named by a SessionSelection and publishing the scenario's state
 * as a SharedFlow of unspecified element type. ExitAction names the idle, confirmed and cancelled
 * states.
 */
package ru.melvilor.dmbonus.user.session.api.presentation.exit.executor

import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import kotlinx.coroutines.flow.SharedFlow

interface SessionExitExecutor {

    /**
     * Происходит завершение сессий
     */
    suspend fun execute(argument: SessionSelection)

    /**
     * Поток состояний сценария завершения сессий
     */
    val state: SharedFlow<*>

    sealed interface ExitAction {
        object Idle : ExitAction
        object Confirmed : ExitAction
        object Cancelled : ExitAction
    }
}
