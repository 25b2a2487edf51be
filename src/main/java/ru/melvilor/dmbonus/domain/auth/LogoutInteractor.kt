package ru.melvilor.dmbonus.domain.auth

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LogoutUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.BuildConfigChecks

/**
 * The Rx form of the logout that the older screens call: ends this device's session as the settings' logout does.
 */
class LogoutInteractor(
    private val logoutUseCase: LogoutUseCase,
    private val buildConfig: BuildConfigProvider,
) {
    fun logout(): Completable = rxCompletable(logoutUseCase.dispatcher) {
        logoutUseCase.logout(UserAuthFlags(BuildConfigChecks.isZooBuild(buildConfig), false))
    }
}
