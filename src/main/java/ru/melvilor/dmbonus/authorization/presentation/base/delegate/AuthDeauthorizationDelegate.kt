package ru.melvilor.dmbonus.authorization.presentation.base.delegate

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exceptionshandler.delegate.ErrorParameters
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class AuthDeauthorizationDelegate(
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val authLogoutUseCase: LogoutUseCase,
    private val navAuthorization: AuthNavigator,
    private val tracker: MonitoringApi,
    private val config: BuildConfigProvider,
) {
    // Serializes concurrent deauthorization attempts
    private val mutex = Mutex()

    /**
     * Sends a critical deauthorization message and logs the user out, but only while the user is
     * still authorized.
     */
    suspend fun deauthorize(params: ErrorParameters) {
        mutex.withLock {
            // The check runs under the lock, so concurrent callers go one at a time. Only a caller
            // that still finds the user authorized reports and logs out.
            if (isAuthorizedUseCase.execute()) {
                // With no throwable in params, one from CallerExceptionFactory is sent, so the
                // message always has an error.
                tracker.sendMessage(
                    LogMessage.ErrorMessage(
                        name = "deauthorization",
                        text = "url: ${params.url}",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = params.throwable ?: CallerExceptionFactory.create()
                    )
                )
                logoutUser()
            }
        }
    }

    suspend fun logoutUser() {
        // Any failure during logout is caught here and not rethrown. Navigation back happens only
        // on success.
        runCatching {
            val flags = UserAuthFlags(
                BuildConfigChecks.isZooBuild(config),
                false
            )
            // The logout runs on the use case's own dispatcher.
            withContext(authLogoutUseCase.dispatcher) {
                authLogoutUseCase.logout(flags)
            }
        }.onSuccess {
            navAuthorization.goBack()
        }
    }
}
