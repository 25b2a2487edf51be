/*
 * Holds the dependencies of the login sequence and exposes it as a cold flow: each collection runs
 * a fresh LoginSequenceAction on the dispatcher, then emits its Unit result once.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.apm.StartupEventReporter

class LoginUseCase(
    val dispatcher: CoroutineDispatcher,
    val authClearUserDataUseCase: ClearUserDataUseCaseImpl,
    val authUpdateAfterLoginUseCase: UserLogoutUseCase,
    val sessionParamsUpdater: StartupEventReporter,
) {
    fun observe() = flow { emit(withContext(dispatcher) { LoginSequenceAction(this@LoginUseCase)() }) }
}
