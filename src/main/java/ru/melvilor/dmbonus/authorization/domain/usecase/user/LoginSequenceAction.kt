/*
 * Resets the held user and session data, calls logout() on the UserLogoutUseCase, then reports
 * startup, in that order.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

internal class LoginSequenceAction(
    private val dependencies: LoginUseCase,
) {
    suspend operator fun invoke(): Unit = with(dependencies) {
        authClearUserDataUseCase.load()
        authUpdateAfterLoginUseCase.logout()
        sessionParamsUpdater.reportStartup()
    }
}
