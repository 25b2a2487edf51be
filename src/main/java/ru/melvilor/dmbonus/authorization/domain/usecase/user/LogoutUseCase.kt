/*
 * Holds LogoutAction's dependencies and gives two ways to run it with the same flags.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.apm.StartupEventReporter
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class LogoutUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val authUpdateBeforeLogoutUseCase: ClearUserDataUseCase,
    val analytics: Analytics,
    val sessionParamsUpdater: StartupEventReporter,
) {
    /**
     * Cold flow: each collection runs a fresh LogoutAction on the dispatcher and emits its Unit
     * result once.
     */
    fun observe(parameters: UserAuthFlags) =
        flow { emit(withContext(dispatcher) { LogoutAction(this@LogoutUseCase, parameters)() }) }

    /**
     * Runs the action directly in the caller's coroutine context, without switching to the
     * dispatcher.
     */
    suspend fun logout(parameters: UserAuthFlags) = LogoutAction(this, parameters)()
}
